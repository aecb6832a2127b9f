/*
 * Shows album genres in a one-column RecyclerView under a pull-to-refresh layout, with load-more
 * turned off. onCreateView binds the views with ButterKnife, asks the presenter for genres, and
 * installs an empty adapter. The presenter answers through showData or requestFail, and both move
 * their work onto the UI thread. A null or empty result shows the no-data view; any other result
 * replaces the adapter's rows. Tapping a genre opens AlbumListActivity. onDestroyView cancels
 * requests and sets mIsViewDestroyed, so later results are ignored.
 */
package com.cc.yymito.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cc.yymito.R;
import com.cc.yymito.presenter.PAlbumGenreListFragment;
import com.cc.yymito.ui.activity.AlbumListActivity;
import com.cc.yymito.ui.adapter.AlbumGenreListAdapter;
import com.cc.yymito.ui.bean.AlbumGenreListRsp;
import com.cc.yymito.view.VAlbumGenreListFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumGenreListFragment extends BaseMainTabFragment implements OnRefreshListener, VAlbumGenreListFragment, AlbumGenreListAdapter.ItemViewListener {

    private Context mContext;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    private AlbumGenreListAdapter mAdapter;
    private ArrayList<AlbumGenreListRsp.DataBean> data;

    /**
     * Cleared in onStart and set in onDestroyView; showData checks it to drop results that arrive
     * after the view is gone.
     */
    protected boolean mIsViewDestroyed = false; //标记该View是否已经被destroy，

    private PAlbumGenreListFragment mPresenter;

    public static AlbumGenreListFragment newInstance() {

        // The bundle carries no values.
        Bundle args = new Bundle();

        AlbumGenreListFragment fragment = new AlbumGenreListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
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
        View views = inflater.inflate(R.layout.fragment_album_list_new, container, false);
        ButterKnife.bind(this, views);
        // Set again here because onDestroyView nulls mContext while the fragment stays attached,
        // so a recreated view would otherwise get null.
        mContext = getContext();
        initView();
        initListener();
        initAdapter();
        return views;
    }

    private void initView() {
        // The presenter is created once, with the first view's context, and reused when the view
        // is recreated.
        if (mPresenter == null) {
            mPresenter = new PAlbumGenreListFragment(mContext, this);
        }
        // showData uses mAdapter, which initAdapter sets only after this call, so the result must
        // arrive after onCreateView has finished.
        mPresenter.fetchGenreList();
    }

    private void initListener() {
    }

    private void initAdapter() {
        refreshLayout.setOnRefreshListener(this);
        initRefreshLayout(refreshLayout, mContext);

        data = new ArrayList<>();
        mAdapter = new AlbumGenreListAdapter(mContext, R.layout.item_genre_list_adapter, data, this);
        // A span count of 1 lays the grid out as a single vertical column.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerview.setAdapter(mAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Stops a fetch that is still running so it does not report back to a view that no
            // longer exists.
            mPresenter.cancelRequest();
        }
        mContext = null;
        mIsViewDestroyed = true;
    }


    /**
     * 初始化刷新样式
     */
    public static void initRefreshLayout(SmartRefreshLayout refreshLayout, Context mContext) {
        refreshLayout.setHeaderHeight(60); //60dp
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        // fetchGenreList takes no page argument, so pull-up load-more is turned off and only
        // pull-down refresh is offered.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showData(List<AlbumGenreListRsp.DataBean> data) {
        // The presenter may call back off the main thread, so the UI work is posted here;
        // getActivity() is used without a null check, so the fragment must still be attached.
        getActivity().runOnUiThread(() -> {
            if (refreshLayout != null) {
                // refreshLayout is null once unbind has cleared the bindings, so it is checked
                // before the spinner is stopped, and this happens ahead of the destroyed-view
                // check.
                stopRefreshLayout(refreshLayout);
            }
            if (mIsViewDestroyed) {
                return;
            }
            // A null list and an empty list are handled alike: the list area is hidden and only
            // the no-data layout shows.
            if (data == null || data.size() == 0) {
                //没有数据时显示空页面
                rlNoData.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                mAdapter.setNewData(data);
            }
        });
    }

    @Override
    public void requestFail() {
        getActivity().runOnUiThread(() -> {
            if (refreshLayout != null) {
                stopRefreshLayout(refreshLayout);
            }
            // Tells the user there was a network error and asks them to retry; the list and
            // no-data views keep their current visibility.
            Toast.makeText(getActivity(), "网络错误，请重试", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void freshData() {
        super.freshData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads the whole genre list; showData or requestFail then stops the refresh spinner.
        mPresenter.fetchGenreList();
    }

    /**
     * 关闭刷新动画
     */
    public static void stopRefreshLayout(SmartRefreshLayout refreshLayout) {
        // Only the refresh animation is ended, since initRefreshLayout turns load-more off.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showGenreAlbum(AlbumGenreListRsp.DataBean data) {
        Intent intent = new Intent(getActivity(), AlbumListActivity.class);
        // Extras are looked up by key, so these names must match those the receiving activity
        // reads.
        intent.putExtra("param_genre_id", data.getId());
        intent.putExtra("param_genre_name", data.getName());
        startActivity(intent);
    }
}
