/*
 * Shows the user's monthly membership status and pays for it through WeChat. onCreate asks the
 * presenter for membership info, and the purchase button asks it for an order, which
 * purchaseSuccess sends as a pay request through the shared YYMitoApp.mIwxapi. A MessageWxPay
 * event with result 0 shows the progress view and starts polling getPayRecord. Code 1002 repeats
 * the poll after 2 seconds via mHandler, while 1003 (success) and 1004 (failure) each show a toast
 * and hide the progress view, and 1003 also reloads the membership info.
 */
package com.cc.yymito.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cc.yymito.R;
import com.cc.yymito.YYMitoApp;
import com.cc.yymito.event.message.MessageWxPay;
import com.cc.yymito.presenter.PMyPurchaseActivity;
import com.cc.yymito.ui.bean.ApiRsp;
import com.cc.yymito.ui.bean.UserPurchaseMonthInfoRsp;
import com.cc.yymito.ui.bean.WxPurchaseMonthRsp;
import com.cc.yymito.util.SPUtil;
import com.cc.yymito.util.StringUtil;
import com.cc.yymito.util.ToastUtils;
import com.cc.yymito.util.WXPayUtils;
import com.cc.yymito.view.VMyPurchaseActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPurchaseActivity extends Activity implements VMyPurchaseActivity {

    public static final String TAG = "MyPurchaseActivity";

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;

    private PMyPurchaseActivity pMyPurchaseActivity;

    /**
     * Message 1002 re-queries the pay record. Together with showPayRecord, this forms a loop that
     * repeats every 2 seconds for as long as the server answers 1002.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1002) {
                if (pMyPurchaseActivity != null) {
                    pMyPurchaseActivity.getPayRecord();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase);
        ButterKnife.bind(this);
        tvTitle.setText("我的包月");
        pMyPurchaseActivity = new PMyPurchaseActivity(this, this);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        pMyPurchaseActivity.getUserPurchaseMonthInfo();
    }

    @OnClick({R.id.iv_left, R.id.tv_purchase})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_purchase:
                pMyPurchaseActivity.purchaseMonth();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWxPay messageWxPay) {
        // Only result code 0 starts polling. Other codes are ignored, and no progress view is
        // shown for them.
        if (messageWxPay.getResultCode() == 0) {
            if (rlProgress != null) {
                rlProgress.setVisibility(View.VISIBLE);
            }
            pMyPurchaseActivity.getPayRecord();
        }
    }

    @Override
    public void purchaseSuccess(WxPurchaseMonthRsp.DataBean dataBean) {
        this.runOnUiThread(() -> {
            if (dataBean == null) {
                return;
            }
            // Creates the shared WeChat API object on first use. The app is registered again
            // before every sendReq.
            if (YYMitoApp.mIwxapi == null) {
                YYMitoApp.mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            }
            YYMitoApp.mIwxapi.registerApp("YOUR_WECHAT_APP_ID");

            YYMitoApp.mIwxapi.sendReq(WXPayUtils.weChatPay(dataBean));
            // The order's out_trade_no is saved under SPUtil key "out_trade_no" after the request
            // is sent.
            SPUtil.setString("out_trade_no",dataBean.getOut_trade_no());
        });
    }

    @Override
    public void purchaseFail() {

    }

    @Override
    public void showPayRecord(ApiRsp apiRsp) {
        // Codes other than 1002, 1003 and 1004 do nothing, so the progress view stays visible.
        if (apiRsp.getCode() == 1002) {
            // A delayed message rather than a direct call spaces the polls 2000 ms apart.
            mHandler.sendEmptyMessageDelayed(1002, 2000);
        } else if (apiRsp.getCode() == 1003) {
            this.runOnUiThread(() -> {
                ToastUtils.showToast(this, "支付成功");
                pMyPurchaseActivity.getUserPurchaseMonthInfo();
                if (rlProgress != null) {
                    rlProgress.setVisibility(View.GONE);
                }
            });
        } else if (apiRsp.getCode() == 1004) {
            this.runOnUiThread(() -> {
                ToastUtils.showToast(this, "支付失败，请返回重试");
                if (rlProgress != null) {
                    rlProgress.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void showUserPurchaseMonth(UserPurchaseMonthInfoRsp.DataBean dataBean) {
        this.runOnUiThread(() -> {
            if (dataBean == null) {
                return;
            }
            // A user counts as a member only when the status is 1 and the end time is not blank.
            // Otherwise the non-member text and a "become a member" label are shown.
            if (dataBean.getMemberStatus() == 1 && !StringUtil.isBlank(dataBean.getMemberEndTime())) {
                tvDesc.setText("包月有效期至：" + dataBean.getMemberEndTime());
                tvPurchase.setText("续费");
            } else {
                tvDesc.setText("您还不是会员，会员包月费为：30元/月\n\n成为包月会员后，您可以在当月(30个自然日)无限量浏览所有相册的照片");
                tvPurchase.setText("成为会员");
            }
        });
    }

    @Override
    public void requestFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing pending messages ends any polling loop, so getPayRecord is not called after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
