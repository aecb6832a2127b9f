/*
 * Shows a paged album list in a two-column grid with pull-to-refresh and load-more. Each item can
 * be collected, uncollected after a confirm dialog, or opened. A presenter fetches the pages and
 * calls back showData or requestFail. Both post their work to the UI thread, so the presenter may
 * call them from any thread. One page counter is shared by the refresh and load-more paths: each
 * first-page request resets it to 1, and each successful reply moves it forward. Loading happens
 * only when the stored user-info string is non-blank; otherwise a login overlay is shown and
 * nothing is fetched.
 */
package com.cc.yymito.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cc.yymito.R;
import com.cc.yymito.event.message.MessageCollectStatus;
import com.cc.yymito.presenter.PAlbumListCollectFragment;
import com.cc.yymito.ui.activity.LoginActivity;
import com.cc.yymito.ui.activity.MitoBrowseActivity;
import com.cc.yymito.ui.adapter.AlbumListCollectAdapter;
import com.cc.yymito.ui.bean.AlbumListCollectRsp;
import com.cc.yymito.ui.enums.AnnotateConst;
import com.cc.yymito.ui.views.ConfirmDialog;
import com.cc.yymito.util.AlbumUtils;
import com.cc.yymito.util.SPUtil;
import com.cc.yymito.util.StringUtil;
import com.cc.yymito.util.ToastUtils;
import com.cc.yymito.view.VAlbumListCollectFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh and load-more listener, as the presenter's view callback and as the
 * adapter's item listener, so all three kinds of event come back into this fragment.
 */
public class AlbumListCollectFragment extends BaseMainTabFragment implements OnRefreshListener, OnLoadMoreListener, VAlbumListCollectFragment, AlbumListCollectAdapter.ItemViewListener {

    private Context mContext;
    private PAlbumListCollectFragment mPresenter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Set in onDestroyView and cleared in onStart. showData checks it, so a reply that arrives
     * after the view is gone only stops the spinners.
     */
    protected boolean mIsViewDestroyed = false;
    /**
     * Next page to request on load-more. Example: a refresh requests page 1 and its reply sets
     * this to 2; a load-more then requests page 2 and its reply sets this to 3.
     */
    private int mCurrentPage = 1;
    /**
     * Empty list handed to the adapter when it is built; later pages reach the adapter through
     * setNewData and addData, not through this field.
     */
    private ArrayList<AlbumListCollectRsp.DataBean> data;
    private AlbumListCollectAdapter mAdapter;
    @BindView(R.id.rl_login_in)
    RelativeLayout rlLoginIn;


    public static AlbumListCollectFragment newInstance() {
        AlbumListCollectFragment fragment = new AlbumListCollectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the whole
        // fragment lifetime, not just while the view exists.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-armed here because onDestroyView sets it; without this, a view created again would
        // ignore every reply.
        mIsViewDestroyed = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_list_collect, container, false);
        ButterKnife.bind(this, view);
        // Replaces the context from onAttach, because onDestroyView nulls it and the presenter and
        // adapter built below need it.
        mContext = getContext();
        // initView must run before initAdapter, because initAdapter starts the first fetch only
        // when the presenter already exists.
        initView();
        initListener();
        initAdapter();
        return view;
    }

    private void initView() {
        // The presenter is created once and kept when the view is recreated.
        if (mPresenter == null) {
            mPresenter = new PAlbumListCollectFragment(mContext, this);
        }
    }

    /**
     * Besides wiring the list, this decides the first load. With a blank stored user-info string
     * it shows the login overlay and fetches nothing.
     */
    private void initAdapter() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        initRefreshLayout(refreshLayout, mContext);
        data = new ArrayList<>();
        mAdapter = new AlbumListCollectAdapter(mContext, R.layout.item_album_list_collect_adapter, data, this);
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerview.setAdapter(mAdapter);

        mCurrentPage = 1;
        if (StringUtil.isBlank(SPUtil.getString("key_user_info"))) {
            rlLoginIn.setVisibility(View.VISIBLE);
        } else {
            rlLoginIn.setVisibility(View.GONE);
            if (mPresenter != null) {
                mCurrentPage = 1;
                // FETCH_INIT is the initial load. showData treats it like a refresh and replaces the
                // adapter contents.
                mPresenter.fetchAlbumList(AnnotateConst.FETCH_INIT, mCurrentPage);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Asks the presenter to drop its request; mIsViewDestroyed covers any reply that still
            // arrives.
            mPresenter.cancelRequest();
        }
        mContext = null;
        mIsViewDestroyed = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在需要接收方法中加一个注解
    public void onMessageEvent(MessageCollectStatus messageEvent) {
        if (StringUtil.isBlank(SPUtil.getString("key_user_info"))) {
            rlLoginIn.setVisibility(View.VISIBLE);
        } else {
            rlLoginIn.setVisibility(View.GONE);
            if (mPresenter != null) {
                mCurrentPage = 1;
                mPresenter.fetchAlbumList(AnnotateConst.FETCH_INIT, mCurrentPage);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    //设置头部刷新和尾部刷新
    public static void initRefreshLayout(SmartRefreshLayout mRefreshLayout, Context context) {
        mRefreshLayout.setHeaderHeight(60);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
    }

    @Override
    public void showData(List<AlbumListCollectRsp.DataBean> data, int flag) {
        // Both spinners are stopped before the destroyed check, so a pending refresh or load-more
        // is ended even when the reply is otherwise ignored.
        getActivity().runOnUiThread(() -> {
            if (refreshLayout != null) {
                stopRefreshLayout(refreshLayout);
            }
            if (mIsViewDestroyed) {
                return;
            }
            // Any first-page reply leaves the next page at 2, and a load-more reply adds one. This
            // runs before the empty checks, so an empty load-more still advances the counter.
            mCurrentPage = flag == AnnotateConst.FETCH_LOAD_MORE ? mCurrentPage + 1 : 2;
            // Returns to the list state first; the empty branch below may switch back to the
            // no-data view.
            if (rlNoData != null) {
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            switch (flag) {
                case AnnotateConst.FETCH_INIT:
                case AnnotateConst.FETCH_RELOAD:
                    // An empty first page hides the whole refresh layout, pull-to-refresh
                    // included. The list comes back only when a later showData arrives from an
                    // event, freshData or a new view.
                    if (data == null || data.size() == 0) {
                        rlNoData.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        mAdapter.setNewData(data);
                    }
                    break;
                case AnnotateConst.FETCH_LOAD_MORE:
                    // An empty extra page leaves the list unchanged.
                    if (data == null || data.size() == 0) {
                        return;
                    }
                    mAdapter.addData(data);
                    break;
            }
        });
    }

    @Override
    public void requestFail() {
        // Only stops the spinners and shows a toast. The counter and list keep their values, so a
        // retry asks for the same page again.
        getActivity().runOnUiThread(() -> {
            if (refreshLayout != null) {
                stopRefreshLayout(refreshLayout);
            }
            Toast.makeText(getActivity(), "网络错误，请重试", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page that the last reply stored; the counter moves only when showData
        // receives the answer.
        mPresenter.fetchAlbumList(AnnotateConst.FETCH_LOAD_MORE, mCurrentPage);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the request so it asks for page 1; showData then sets the next page to 2.
        mCurrentPage = 1;
        mPresenter.fetchAlbumList(AnnotateConst.FETCH_RELOAD, mCurrentPage);

    }

    public static void stopRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();//结束刷新
        refreshLayout.finishLoadMore();//结束上拉加载更多

    }

    @Override
    public void collectAlbum(AlbumListCollectRsp.DataBean itemData, TextView tvCountCollect) {
        // On success, adds one to the count shown in the TextView by parsing its text, so that
        // text must hold a plain integer. The item's flag is set to 1, so a later showAlbumMito
        // passes the new state.
        AlbumUtils.Collect.collect(getActivity(), itemData.getId(), new AlbumUtils.Collect.CallbackCollect() {
            @Override
            public void collectSuccess() {
                Activity activity = getActivity();
                // The callback can arrive after the fragment has left its activity; in that case
                // nothing is updated.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    tvCountCollect.setText(String.valueOf(Integer.valueOf(tvCountCollect.getText().toString()) + 1));
                    Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_collect_album);
                    // setCompoundDrawables draws nothing without bounds, so the drawable is first
                    // sized to its minimum width and height.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCountCollect.setCompoundDrawables(drawable, null, null, null);

                    ToastUtils.showToast(activity, "收藏成功");
                    itemData.setIsCollect(1);
                });
            }

            @Override
            public void collectFail() {
                ToastUtils.showToast(getActivity(), "收藏失败，请重试");
            }
        });
    }

    @Override
    public void unCollectAlbum(AlbumListCollectRsp.DataBean itemData, TextView tvCountCollect) {
        // The uncollect request runs only after the user confirms. On success the shown count
        // drops by one and the flag becomes 0. The item is not removed from the adapter here, so
        // it stays listed until the next reload.
        new ConfirmDialog(getActivity(), new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm() {
                AlbumUtils.Collect.unCollect(itemData.getId(), new AlbumUtils.Collect.CallbackUnCollect() {
                    @Override
                    public void unCollectSuccess() {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            tvCountCollect.setText(String.valueOf(Integer.valueOf(tvCountCollect.getText().toString()) - 1));
                            Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_uncollect_album);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvCountCollect.setCompoundDrawables(drawable, null, null, null);

                            ToastUtils.showToast(activity, "取消收藏成功");
                            itemData.setIsCollect(0);
                        });
                    }

                    @Override
                    public void unCollectFail() {
                        ToastUtils.showToast(getActivity(), "取消收藏失败，请重试");
                    }
                });
            }
        }, "确认取消收藏？", "确认").show();
    }

    @Override
    public void showAlbumMito(AlbumListCollectRsp.DataBean dataBean) {
        // Passes the item's id, its collect and comment counts and its collect flag as extras; the
        // flag includes any change made in this list.
        Intent intent = new Intent(getActivity(), MitoBrowseActivity.class);
        intent.putExtra("param_album_id", dataBean.getId());
        intent.putExtra("param_count_collect", dataBean.getNumCollect());
        intent.putExtra("param_count_comment", dataBean.getNumComment());
        intent.putExtra("param_is_collect", dataBean.getIsCollect());
        startActivity(intent);
    }

    /**
     * Bound to the login text view; opens the login screen with a login-source extra of 1.
     */
    @OnClick(R.id.tv_login_in)
    public void onClick() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("param_login_source", 1);
        startActivity(intent);
    }

    @Override
    public void freshData() {
        super.freshData();
        System.out.println("--------------------");

        if (StringUtil.isBlank(SPUtil.getString("key_user_info"))) {

            rlLoginIn.setVisibility(View.VISIBLE);
            System.out.println("++++++++++++++");
        } else {
            rlLoginIn.setVisibility(View.GONE);
            System.out.println("+++++++++++++++++++++++++++");

            if (mPresenter != null) {
                mCurrentPage = 1;
                mPresenter.fetchAlbumList(AnnotateConst.FETCH_INIT, mCurrentPage);
            }
        }
    }

    private void initListener() {
    }
}
