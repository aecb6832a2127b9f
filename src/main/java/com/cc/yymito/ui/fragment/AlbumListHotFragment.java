/*
 * Shows a paged album list in a two-column grid with pull-to-refresh and load-more. Each item can
 * be collected or opened. A presenter fetches the pages and calls showData or requestFail, and
 * both post their work to the UI thread. The page counter is reset to 1 for each first-page
 * request and advanced by each successful reply. Unlike the collect tab, no login check gates
 * loading: the first page is requested whenever the view is created and again on freshData.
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

import com.cc.yymito.R;
import com.cc.yymito.presenter.PAlbumListHotFragment;
import com.cc.yymito.ui.activity.MitoBrowseActivity;
import com.cc.yymito.ui.adapter.AlbumListHotAdapter;
import com.cc.yymito.ui.bean.AlbumListHotRsp;
import com.cc.yymito.ui.enums.AnnotateConst;
import com.cc.yymito.util.AlbumUtils;
import com.cc.yymito.util.ToastUtils;
import com.cc.yymito.view.VAlbumListHotFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumListHotFragment extends BaseMainTabFragment implements OnRefreshListener, OnLoadMoreListener, VAlbumListHotFragment, AlbumListHotAdapter.ItemViewListener {

    private Context mContext;
    private PAlbumListHotFragment mPresenter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Set in onDestroyView and cleared in onStart. showData checks it, so replies for a destroyed
     * view only stop the spinners.
     */
    protected boolean mIsViewDestroyed = false;
    /**
     * Next page for load-more. Example: an init reply sets it to 2, and a load-more for page 2
     * that succeeds sets it to 3.
     */
    private int mCurrentPage = 1;
    private ArrayList<AlbumListHotRsp.DataBean> data;
    private AlbumListHotAdapter mAdapter;

    public static AlbumListHotFragment newInstance() {
        AlbumListHotFragment fragment = new AlbumListHotFragment();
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
    }


    @Override
    public void onStart() {
        super.onStart();
        mIsViewDestroyed = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_list_new, container, false);
        ButterKnife.bind(this, view);
        // Replaces the context from onAttach, which onDestroyView nulls; the presenter and adapter
        // need a live context.
        mContext = getContext();
        initView();
        initListener();
        initAdapter();


        return view;
    }

    /**
     * Requests the first page with FETCH_INIT every time the view is created. The presenter itself
     * is kept across view recreation.
     */
    private void initView() {
        if (mPresenter == null) {
            mPresenter = new PAlbumListHotFragment(mContext, this);
        }
        mCurrentPage = 1;
        mPresenter.fetchAlbumListHot(AnnotateConst.FETCH_INIT, mCurrentPage);

    }

    private void initAdapter() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        initRefreshLayout(refreshLayout, mContext);
        data = new ArrayList<>();
        mAdapter = new AlbumListHotAdapter(mContext, R.layout.item_album_list_hot_adapter, data, this);
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerview.setAdapter(mAdapter);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
        mContext = null;
        mIsViewDestroyed = true;
    }

    //设置头部刷新和尾部刷新
    public static void initRefreshLayout(SmartRefreshLayout mRefreshLayout, Context context) {
        mRefreshLayout.setHeaderHeight(60);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
    }

    @Override
    public void showData(List<AlbumListHotRsp.DataBean> data, int flag) {
        // Both spinners stop before the destroyed check, so a pending refresh or load-more always
        // ends.
        getActivity().runOnUiThread(() -> {
            if (refreshLayout != null) {
                stopRefreshLayout(refreshLayout);
            }
            if (mIsViewDestroyed) {
                return;
            }
            // First-page replies leave the next page at 2, and load-more replies add one. This
            // runs before the null check below, so any reply moves the counter.
            mCurrentPage = flag == AnnotateConst.FETCH_LOAD_MORE ? mCurrentPage + 1 : 2;
            if (rlNoData != null) {
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            switch (flag) {
                case AnnotateConst.FETCH_INIT:
                case AnnotateConst.FETCH_RELOAD:
                    // An empty first page empties the list and shows the no-data view.
                    if (data == null || data.size() == 0) {
                        mAdapter.setNewData(data);
                        // Unlike the collect tab, the refresh layout stays visible, so the user
                        // can still pull to refresh from the empty state.
                        rlNoData.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        mAdapter.setNewData(data);
                    }
                    break;
                case AnnotateConst.FETCH_LOAD_MORE:
                    // Only null is skipped; an empty list still goes to addData.
                    if (data == null) {
                        return;
                    }
                    mAdapter.addData(data);
                    break;
            }
        });
    }

    @Override
    public void requestFail() {
        // Leaves the counter unchanged, so a retried load-more asks for the same page.
        getActivity().runOnUiThread(() -> {
            if (refreshLayout != null) {
                stopRefreshLayout(refreshLayout);
            }
            Toast.makeText(getActivity(), "网络错误，请重试", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Asks for the page stored by the last reply; the counter moves only when showData handles
        // the answer.
        mPresenter.fetchAlbumListHot(AnnotateConst.FETCH_LOAD_MORE, mCurrentPage);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset so the request asks for page 1; the reply then sets the next page to 2.
        mCurrentPage = 1;
        mPresenter.fetchAlbumListHot(AnnotateConst.FETCH_RELOAD, mCurrentPage);

    }

    public static void stopRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();//结束刷新
        refreshLayout.finishLoadMore();//结束上拉加载更多

    }

    @Override
    public void collectAlbum(AlbumListHotRsp.DataBean itemData, TextView tvCountCollect) {
        // On success, the count shown in the TextView is parsed, raised by one and written back,
        // so the text must be a plain integer.
        AlbumUtils.Collect.collect(getActivity(), itemData.getId(), new AlbumUtils.Collect.CallbackCollect() {
            @Override
            public void collectSuccess() {
                Activity activity = getActivity();
                // The callback may come after the fragment has left its activity; it then does
                // nothing.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {

                    tvCountCollect.setText(String.valueOf(Integer.valueOf(tvCountCollect.getText().toString()) + 1));
                    Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_collect_album);
                    // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
                    // minimum width and height first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCountCollect.setCompoundDrawables(drawable, null, null, null);


                    ToastUtils.showToast(activity, "收藏成功");
                    itemData.setIsCollect(1);
                    // Also raises the item's own count, so showAlbumMito passes the new total
                    // along with the flag.
                    itemData.setNumCollect(itemData.getNumCollect() + 1);
                });
            }

            @Override
            public void collectFail() {
                ToastUtils.showToast(getActivity(), "收藏失败，请重试");
            }
        });
    }

    @Override
    public void unCollectAlbum(AlbumListHotRsp.DataBean itemData, TextView tvCountCollect) {
        // Makes no request and only shows a toast, so this tab never uncollects.
        ToastUtils.showToast(getActivity(), "已收藏，请勿重复收藏");

    }

    @Override
    public void showAlbumMito(AlbumListHotRsp.DataBean dataBean) {
        // Passes the item's id, counts and collect flag as extras, including any change made by
        // collectAlbum.
        Intent intent = new Intent(getActivity(), MitoBrowseActivity.class);
        intent.putExtra("param_album_id", dataBean.getId());
        intent.putExtra("param_count_collect", dataBean.getNumCollect());
        intent.putExtra("param_count_comment", dataBean.getNumComment());
        intent.putExtra("param_is_collect", dataBean.getIsCollect());
        startActivity(intent);
    }

    @Override
    public void freshData() {
        super.freshData();
        if (mPresenter != null) {
            mCurrentPage = 1;
            mPresenter.fetchAlbumListHot(AnnotateConst.FETCH_INIT, mCurrentPage);

        }
    }

    private void initListener() {
    }
}
