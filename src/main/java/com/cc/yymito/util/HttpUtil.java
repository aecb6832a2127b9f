/*
 * Builds a GET request from the base_url string resource plus a path, adds the given query
 * parameters and any stored access token, and sends it asynchronously on one shared OkHttpClient.
 * The body is parsed into the caller's ApiRsp subclass. A network error, an unparsable body and a
 * null parse result all become onFail with the same message. onSuccess gets any parsed body
 * whatever its code, so callers check getCode themselves. The returned Call lets the caller cancel
 * the request.
 */
package com.cc.yymito.util;

import com.cc.yymito.R;
import com.cc.yymito.YYMitoApp;
import com.cc.yymito.ui.bean.ApiRsp;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The presenters' requests to the API server. Callbacks run on OkHttp's thread.
 */
public class HttpUtil {

    /**
     * One client serves every request, so its connection pool and threads are shared.
     */
    public static final OkHttpClient client = new OkHttpClient();

    public interface Callback<T> {
        void onSuccess(T rsp);

        void onFail(String msg);
    }

    public static <T extends ApiRsp> Call get(String path, Map<String, String> params, Class<T> cls, Callback<T> callback) {
        HttpUrl.Builder url = HttpUrl.get(YYMitoApp.getContext().getString(R.string.base_url) + path).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        String accessToken = SPUtil.getString("key_user_access_token");
        if (!StringUtil.isBlank(accessToken)) {
            url.addQueryParameter("accessToken", accessToken);
        }
        Call call = client.newCall(new Request.Builder().url(url.build()).build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Canceling through the returned Call fails the request with an IOException; this
                // check keeps that failure from reaching onFail.
                if (call.isCanceled()) {
                    return;
                }
                callback.onFail("网络错误，请重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                T rsp = null;
                try {
                    rsp = FastJsonUtil.json2Bean(response.body().string(), cls);
                } catch (RuntimeException e) {
                    // an unreadable body counts as a failed request
                }
                if (rsp == null) {
                    callback.onFail("网络错误，请重试");
                } else {
                    callback.onSuccess(rsp);
                }
            }
        });
        return call;
    }
}
