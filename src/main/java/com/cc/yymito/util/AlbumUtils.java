/*
 * Sends album collect and uncollect requests through HttpUtil and reports each outcome through one
 * of two callback interfaces. Only a parsed answer with code 1000 counts as success. A different
 * code and a network or parse failure both reach the same failure method, so callers can't tell
 * them apart. Collecting is gated on login, while uncollecting always sends its request.
 */
package com.cc.yymito.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cc.yymito.event.message.MessageCollectStatus;
import com.cc.yymito.ui.activity.LoginActivity;
import com.cc.yymito.ui.bean.ApiRsp;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 相册相关操作
 */
public class AlbumUtils {

    /**
     * 收藏 / 取消收藏相册。成功时先发出 MessageCollectStatus 再回调；回调在网络线程上执行。
     */
    public static class Collect {

        /**
         * 未登录时打开登录页，不请求服务器
         */
        public static void collect(Context context, int albumId, CallbackCollect callback) {
            // SPUtil returns an empty string for a missing key and isBlank treats it as blank, so
            // user info that was never stored counts as logged out.
            if (StringUtil.isBlank(SPUtil.getString("key_user_info"))) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("param_login_source", 1);
                // Starting an activity from a context that is not an Activity, such as the
                // application, needs FLAG_ACTIVITY_NEW_TASK or Android throws.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // Returns without calling either callback, so a caller waiting for one gets no
                // answer.
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("albumId", String.valueOf(albumId));
            HttpUtil.get("album/collect", params, ApiRsp.class, new HttpUtil.Callback<ApiRsp>() {
                @Override
                public void onSuccess(ApiRsp rsp) {
                    // The HTTP exchange itself succeeded, but only code 1000 in the body means the
                    // server accepted the collect.
                    if (rsp.getCode() == 1000) {
                        EventBus.getDefault().post(new MessageCollectStatus());
                        callback.collectSuccess();
                    } else {
                        callback.collectFail();
                    }
                }

                @Override
                public void onFail(String msg) {
                    callback.collectFail();
                }
            });
        }

        public static void unCollect(int albumId, CallbackUnCollect callback) {
            Map<String, String> params = new HashMap<>();
            params.put("albumId", String.valueOf(albumId));
            HttpUtil.get("album/unCollect", params, ApiRsp.class, new HttpUtil.Callback<ApiRsp>() {
                @Override
                public void onSuccess(ApiRsp rsp) {
                    if (rsp.getCode() == 1000) {
                        EventBus.getDefault().post(new MessageCollectStatus());
                        callback.unCollectSuccess();
                    } else {
                        callback.unCollectFail();
                    }
                }

                @Override
                public void onFail(String msg) {
                    callback.unCollectFail();
                }
            });
        }

        public interface CallbackCollect {
            void collectSuccess();

            void collectFail();
        }

        public interface CallbackUnCollect {
            void unCollectSuccess();

            void unCollectFail();
        }
    }
}
