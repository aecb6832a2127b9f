/*
 * Shows an album's images in a ViewPager with a "page/total" indicator, a collect toggle, and a
 * blurred copy of the current image as the full-screen background. Intent extras supply the album
 * id, counts and collect state, and the presenter's fetchMitoInfoList hands the item list to
 * onShowData, which builds the adapter from item URLs. onPageSelected keeps the indicator and
 * background in step, caching blurred bitmaps by item id, and pages back with a login or purchase
 * prompt when an item's URL is blank. A login result or a successful WeChat pay event refetches
 * the list, and the saved position restores the page.
 */
package com.cc.yymito.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cc.yymito.R;
import com.cc.yymito.event.message.MessageWxPay;
import com.cc.yymito.presenter.PMitoBrowserActivity;
import com.cc.yymito.ui.adapter.MitoBrowseAdater;
import com.cc.yymito.ui.bean.MitoInfoListRsp;
import com.cc.yymito.ui.views.ConfirmDialog;
import com.cc.yymito.ui.views.PurchasePromptDialog;
import com.cc.yymito.util.AlbumUtils;
import com.cc.yymito.util.FastBlurUtil;
import com.cc.yymito.util.SPUtil;
import com.cc.yymito.util.StringUtil;
import com.cc.yymito.util.ToastUtils;
import com.cc.yymito.view.VMitoBrowserActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MitoBrowseActivity extends Activity implements VMitoBrowserActivity, ViewPager.OnPageChangeListener {

    public static final String PARAM_ALBUM_ID = "param_album_id";
    public static final String PARAM_COUNT_COMMENT = "param_count_comment";
    public static final String PARAM_COUNT_COLLECT = "param_count_collect";
    public static final String PARAM_IS_COLLECT = "param_is_collect";

    /**
     * Passed as the second argument to every FastBlurUtil.GetUrlBitmap call in this activity.
     */
    public static final int blurScaleRatio = 10;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_full_screen)
    LinearLayout llFullScreen;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    private Context mContext;
    private PMitoBrowserActivity pMitoBrowserActivity;

    private MitoBrowseAdater mitoBrowseAdater;
    private List<MitoInfoListRsp.DataBean> dataBeanList;

    /**
     * 参数
     */
    private int albumId = 0;
    private int countComment = 0;
    private int countCollect = 0;
    /**
     * Set on the UI thread in onShowData to the number of URLs. It is the denominator of the
     * indicator and stays 0 until data arrives.
     */
    private int countMito = 0;
    private int isCollect = 0;
    /**
     * The last selected page. It is reset to 0 only in onCreate, so after a refetch onShowData can
     * return the pager to the page the user was on.
     */
    private int position = 0;

    /**
     * Maps item id to its blurred bitmap. It is synchronized because the background threads
     * started in onPageSelected write to it while the UI thread reads it. onDestroy clears it.
     */
    private Map<Integer, Bitmap> blurBitmapMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Created lazily and reused, so selecting several blank-URL pages in a row does not stack
     * purchase dialogs.
     */
    private PurchasePromptDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mito_viewpager);
        ButterKnife.bind(this);
        position = 0;
        mContext = this;
        // The presenter must exist before initDataAndView, because that method calls
        // fetchMitoInfoList.
        pMitoBrowserActivity = new PMitoBrowserActivity(this, this);
        initDataAndView();

        // Registers for MessageWxPay events. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initDataAndView() {
        // A missing extra reads as 0, and the list is fetched for album id 0 in that case.
        albumId = getIntent().getIntExtra(PARAM_ALBUM_ID, 0);
        countComment = getIntent().getIntExtra(PARAM_COUNT_COMMENT, 0);
        countCollect = getIntent().getIntExtra(PARAM_COUNT_COLLECT, 0);
        isCollect = getIntent().getIntExtra(PARAM_IS_COLLECT, 0);

        // Only the value 1 means collected. Any other value shows the uncollected icon and takes
        // the collect branch on click.
        if (isCollect == 1) {
            ivCollect.setImageResource(R.mipmap.icon_collect);
        } else {
            ivCollect.setImageResource(R.mipmap.icon_uncollect);
        }

        viewPager.addOnPageChangeListener(this);
        // Keeps up to four pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(4);

        pMitoBrowserActivity.fetchMitoInfoList(albumId);
    }


    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.tv_collect_count, R.id.tv_comment_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_collect_count:

                break;
            case R.id.tv_comment_count:

                break;
            case R.id.iv_collect:
                // Uncollecting needs confirmation through a dialog, but collecting runs at once.
                // In both cases the icon and isCollect change only on success, so a failure leaves
                // the state as it was.
                if (isCollect == 1) {
                    new ConfirmDialog(this, new ConfirmDialog.OnConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            AlbumUtils.Collect.unCollect(albumId, new AlbumUtils.Collect.CallbackUnCollect() {
                                @Override
                                public void unCollectSuccess() {
                                    // The success callback may arrive off the UI thread, so the
                                    // view and flag updates are posted with runOnUiThread.
                                    MitoBrowseActivity.this.runOnUiThread(() -> {
                                        ivCollect.setImageResource(R.mipmap.icon_uncollect);
                                        ToastUtils.showToast(MitoBrowseActivity.this, "取消收藏成功");
                                        isCollect = 0;
                                    });
                                }

                                @Override
                                public void unCollectFail() {
                                    ToastUtils.showToast(MitoBrowseActivity.this, "取消收藏失败，请重试");
                                }
                            });
                        }
                    }, "确认取消收藏？", "确认").show();
                    return;
                } else {
                    AlbumUtils.Collect.collect(this, albumId, new AlbumUtils.Collect.CallbackCollect() {
                        @Override
                        public void collectSuccess() {
                            MitoBrowseActivity.this.runOnUiThread(() -> {
                                ivCollect.setImageResource(R.mipmap.icon_collect);
                                ToastUtils.showToast(MitoBrowseActivity.this, "收藏成功");
                                isCollect = 1;
                            });
                        }

                        @Override
                        public void collectFail() {
                            ToastUtils.showToast(MitoBrowseActivity.this, "收藏失败，请重试");
                        }
                    });
                }

                break;
        }
    }

    @Override
    public void onShowData(List<MitoInfoListRsp.DataBean> dataBeans) {
        // A null or empty list returns early and leaves the current adapter and indicator
        // untouched.
        if (dataBeans == null || dataBeans.size() < 1) {
            return;
        }

        ArrayList<String> urls = new ArrayList<>();
        for (MitoInfoListRsp.DataBean dataBean : dataBeans) {
            urls.add(dataBean.getUrl());
        }

        this.dataBeanList = dataBeans;
        mitoBrowseAdater = new MitoBrowseAdater(this, urls);

        // On a cache miss, the first item is fetched and blurred on whatever thread called
        // onShowData. Only the view updates below are posted to the UI thread.
        Bitmap bitmap = blurBitmapMap.get(dataBeans.get(0).getId());
        if (bitmap == null) {
            bitmap = FastBlurUtil.GetUrlBitmap(urls.get(0), blurScaleRatio);
            blurBitmapMap.put(dataBeans.get(0).getId(), bitmap);
        }
        // An effectively final copy, so the lambda can capture the bitmap.
        Bitmap finalBitmap = bitmap;
        this.runOnUiThread(() -> {
            countMito = urls.size();
            llFullScreen.setBackground(new BitmapDrawable(getResources(), finalBitmap));
            viewPager.setAdapter(mitoBrowseAdater);
            // After a refetch, position still holds the last page. For example, with position 3
            // and 10 items, the pager moves to item 3 and the indicator reads "4/10".
            if (position != 0) {
                viewPager.setCurrentItem(position);
            }
            // The int addition is evaluated before string concatenation, so position 0 with
            // countMito 5 gives "1/5".
            tvIndicator.setText(position + 1 + "/" + countMito);
        });

    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The parameter shadows the field, so "this" is needed to record the selected page.
        this.position = position;
        tvIndicator.setText(position + 1 + "/" + countMito);
        if (dataBeanList != null) {
            // The adapter's URL list was built from this same list in order, so the pager index
            // selects the matching item.
            MitoInfoListRsp.DataBean dataBean = dataBeanList.get(position);
            if (dataBean == null) {
                return;
            }
            Bitmap bitmap = blurBitmapMap.get(dataBean.getId());
            if (bitmap == null) {
                // On a cache miss, a new thread fetches and blurs the image, caches it, and posts
                // the background change to the UI thread. A blank URL falls back to
                // MitoBrowseAdater.DEFAULT_URL.
                new Thread(() -> {
                    Bitmap mBitmap = FastBlurUtil.GetUrlBitmap(StringUtil.isBlank(dataBean.getUrl())?MitoBrowseAdater.DEFAULT_URL:dataBean.getUrl(), blurScaleRatio);
                    blurBitmapMap.put(dataBean.getId(), mBitmap);
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).runOnUiThread(() -> {
                            llFullScreen.setBackground(new BitmapDrawable(getResources(), mBitmap));
                        });
                    }
                }).start();
            } else {
                llFullScreen.setBackground(new BitmapDrawable(getResources(), bitmap));
            }
            // A blank URL with no stored key_user_info prompts a login. LoginActivity starts with
            // request code 3, which onActivityResult checks.
            if (StringUtil.isBlank(dataBean.getUrl()) && StringUtil.isBlank(SPUtil.getString("key_user_info"))) {
                new ConfirmDialog(this, new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(MitoBrowseActivity.this, LoginActivity.class);
                        intent.putExtra("param_login_source", 3);
                        startActivityForResult(intent, 3);
                    }
                }, "请登录后继续查看", "去登录").show();
                // Steps back one page when that index is above 0, otherwise goes to 1. From page 5
                // it goes to 4; from page 1 or 0 the expression yields 1.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1 > 0 ? viewPager.getCurrentItem() - 1 : 1, true);
                return;
            }

            // A blank URL with a stored user record shows the purchase prompt instead and steps
            // back the same way.
            if (StringUtil.isBlank(dataBean.getUrl())) {
                if (dialog == null) {
                    dialog = new PurchasePromptDialog(this);
                }
                if (!dialog.isShowing()){
                    dialog.show();
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1 > 0 ? viewPager.getCurrentItem() - 1 : 1, true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with result code 3 refetches. Because position is kept, onShowData
        // returns to the same page.
        if (requestCode == 3 && resultCode == 3) {
            if (pMitoBrowserActivity != null) {
                pMitoBrowserActivity.fetchMitoInfoList(albumId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWxPay messageWxPay) {
        // ThreadMode.MAIN delivers the event on the main thread. Only result code 0 refetches, so
        // the newly readable URLs replace the blank ones.
        if (messageWxPay.getResultCode() == 0) {
            if (pMitoBrowserActivity != null) {
                pMitoBrowserActivity.fetchMitoInfoList(albumId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cached bitmaps with the activity.
        blurBitmapMap.clear();
        EventBus.getDefault().unregister(this);
    }
}
