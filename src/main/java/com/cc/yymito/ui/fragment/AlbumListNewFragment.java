/*
 * Shows albums in a two-column grid that a presenter fetches page by page, with pull-to-refresh
 * and load-more. Building the view asks for page 1 as FETCH_INIT. A refresh asks for page 1 as
 * FETCH_RELOAD, and load-more asks for the page held in mCurrentPage. The presenter answers
 * through showData or requestFail. Both run on the UI thread, stop the spinners, and then either
 * replace the adapter list, append to it, or report the error. mIsViewDestroyed and mContext
 * follow the view's lifetime, and adapter item callbacks handle collecting an album and opening
 * its browse screen.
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
import com.cc.yymito.presenter.PAlbumListNewFragment;
import com.cc.yymito.ui.activity.MitoBrowseActivity;
import com.cc.yymito.ui.adapter.AlbumListNewAdapter;
import com.cc.yymito.ui.bean.AlbumListNewRsp;
import com.cc.yymito.ui.enums.AnnotateConst;
import com.cc.yymito.util.AlbumUtils;
import com.cc.yymito.util.ToastUtils;
import com.cc.yymito.view.VAlbumListNewFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新
 */

public class AlbumListNewFragment extends BaseMainTabFragment implements OnRefreshListener
        , OnLoadMoreListener, VAlbumListNewFragment, AlbumListNewAdapter.ItemViewListener {

    private Context mContext;
    private PAlbumListNewFragment mPresenter;
    /**
     * Set true in onDestroyView and false again in onStart; while true, showData stops the
     * spinners but leaves the page counter and the list untouched.
     */
    protected boolean mIsViewDestroyed = false;
    /**
     * The page the next fetch asks for. Init and refresh reset it to 1 and showData then sets it:
     * after a refresh response it is 2, and after two load-more responses it is 4.
     */
    private int mCurrentPage = 1; // current page
    /**
     * The list handed to the adapter when it is built; inside showData the parameter of the same
     * name hides this field.
     */
    private ArrayList<AlbumListNewRsp.DataBean> data;
    private AlbumListNewAdapter mAdapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Arguments are set to an empty Bundle, so the fragment reads no parameters.
     */
    public static AlbumListNewFragment newInstance() {
        AlbumListNewFragment fragment = new AlbumListNewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Also reassigned from getContext() in onCreateView, which covers a view rebuilt after
        // onDestroyView cleared it.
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
        // Binding must come first, because initAdapter uses refreshLayout and recyclerview.
        ButterKnife.bind(this, view);
        mContext = getContext();

        initView();
        initListener();
        initAdapter();
    
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Created only once, so the same presenter serves every rebuild of the view and every
        // later freshData call.
        if (mPresenter == null) {
            mPresenter = new PAlbumListNewFragment(mContext, this);
        }
        mCurrentPage = 1;
        // FETCH_INIT is the first load; showData replaces the adapter data for it.
        mPresenter.fetchAlbumListNew(AnnotateConst.FETCH_INIT, mCurrentPage);
    }

    /**
     * This fragment is registered as both the refresh and load-more listener, so the two gestures
     * go to onRefresh and onLoadMore.
     */
    private void initAdapter() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        initRefreshLayout(refreshLayout, mContext);
        data = new ArrayList<>();
        mAdapter = new AlbumListNewAdapter(mContext, R.layout.item_album_list_new_adapter, data, this);
        // Two items per row.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Runs before the flag is set, so the presenter is told to cancel while the fragment
            // still holds it.
            mPresenter.cancelRequest();
        }
        // Cleared here and set again in onCreateView when the view is rebuilt.
        mContext = null;
        mIsViewDestroyed = true;
    }

    /**
     * Static so other screens can set up their own refresh layouts with the same header and
     * footer; 60 is the header height given to the library.
     */
    public static void initRefreshLayout(SmartRefreshLayout refreshLayout, Context context) {
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
    }

    @Override
    public void showData(List<AlbumListNewRsp.DataBean> data, int type) {
        // Moves onto the UI thread before any view or adapter is touched, so the presenter may
        // call from another thread.
        getActivity().runOnUiThread(() -> {
            if (refreshLayout != null) {
                // Both spinners are stopped for every response type, even after the view is gone.
                stopRefreshLayout(refreshLayout);
            }
            if (!mIsViewDestroyed) {
                // A first page or refresh makes the next page 2; load-more advances it on every
                // delivered response, even an empty one.
                mCurrentPage = type == AnnotateConst.FETCH_LOAD_MORE ? mCurrentPage + 1 : 2;
                // The no-data panel is hidden first; only the empty init or reload branch shows it
                // again.
                if (rlNoData != null) {
                    rlNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                switch (type) {
                    case AnnotateConst.FETCH_INIT:
                    case AnnotateConst.FETCH_RELOAD:
                        // An empty first page or refresh empties the list and shows the no-data
                        // panel.
                        if (data != null && data.size() != 0) {
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.setNewData(data);
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                        break;
                    case AnnotateConst.FETCH_LOAD_MORE:
                        // A null load-more page leaves the list as it is, although the page
                        // counter above has already moved on.
                        if (data == null) {
                            return;
                        }
                        mAdapter.addData(data);
                        break;
                }
            }
        });
    }

    @Override
    public void requestFail() {
        // The page counter is not changed here, so the next load-more asks for the same page
        // again.
        getActivity().runOnUiThread(() -> {
            if (refreshLayout != null) {
                stopRefreshLayout(refreshLayout);
            }
            Toast.makeText(getActivity(), "网络错误，请重试", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page that showData last set; before any response arrives this is still 1.
        mPresenter.fetchAlbumListNew(AnnotateConst.FETCH_LOAD_MORE, mCurrentPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        // Resetting to 1 makes a refresh fetch the first page again; showData then replaces the
        // list instead of appending.
        mPresenter.fetchAlbumListNew(AnnotateConst.FETCH_RELOAD, mCurrentPage);
    }

    /**
     * Stops both spinners, so callers need not track whether a refresh or a load-more started the
     * request.
     */
    public static void stopRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 收藏
     * @param dataBean
     * @param collectCount
     */
    @Override
    public void collectAlbum(AlbumListNewRsp.DataBean dataBean, TextView collectCount) {
        // The request goes through AlbumUtils. On success the visible count rises by one and the
        // icon changes to collected; on failure only a toast appears.
        AlbumUtils.Collect.collect(getActivity(), dataBean.getId(), new AlbumUtils.Collect.CallbackCollect() {
            @Override
            public void collectSuccess() {
                // Gone once the user has left the screen; the answer then has nothing to update.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    // The label must hold a plain integer, since Integer.valueOf parses it; for
                    // example, "12" becomes "13".
                    collectCount.setText(String.valueOf(Integer.valueOf(collectCount.getText().toString()) + 1));
                    Drawable collected = activity.getResources().getDrawable(R.mipmap.icon_collect_album);
                    // setCompoundDrawables draws using the drawable's bounds, so they are set to
                    // its natural size first.
                    collected.setBounds(0, 0, collected.getMinimumWidth(), collected.getMinimumHeight());
                    collectCount.setCompoundDrawables(collected, null, null, null);
                    ToastUtils.showToast(activity, "收藏成功");
                    // Mark the item collected so the browse screen receives 1 and the new count.
                    dataBean.setIsCollect(1);
                    dataBean.setNumCollect(dataBean.getNumCollect() + 1);
                });
            }

            @Override
            public void collectFail() {
                // The list item and dataBean are left unchanged.
                ToastUtils.showToast(getActivity(), "收藏失败，请重试");
            }
        });
    }

    /**
     * 已收藏
     * @param dataBean
     * @param collectCount
     */
    @Override
    public void unCollectAlbum(AlbumListNewRsp.DataBean dataBean, TextView collectCount) {
        // Called for an item that is already collected; nothing is sent and only a toast is shown.
        ToastUtils.showToast(getActivity(), "已收藏，请勿重复收藏");
    }

    @Override
    public void showAlbumMito(AlbumListNewRsp.DataBean dataBean) {
        // Passes the album id and the item's current collect count, comment count and collected
        // flag, so a collect made on this screen carries over.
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
            mPresenter.fetchAlbumListNew(AnnotateConst.FETCH_INIT, mCurrentPage);
        }
    }

    /**
     * Called from onCreateView between initView and initAdapter; it currently registers nothing.
     */
    private void initListener() {
    }
}
