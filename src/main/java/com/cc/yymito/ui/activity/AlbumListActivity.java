/*
 * Shows the albums of one genre in a two-column grid with pull-to-refresh and load-more. The genre
 * id and title come from the starting intent. The presenter fetches pages and calls back showData
 * or requestFail, which switch to the UI thread before touching views. Collect taps from the
 * adapter go through AlbumUtils and update both the row and its bean in place. A tap on an album
 * opens MitoBrowseActivity with the bean's counts.
 */
package com.cc.yymito.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cc.yymito.R;
import com.cc.yymito.presenter.PAlbumListActivity;
import com.cc.yymito.ui.adapter.AlbumListAdapter;
import com.cc.yymito.ui.bean.AlbumListRsp;
import com.cc.yymito.ui.enums.AnnotateConst;
import com.cc.yymito.ui.fragment.AlbumListNewFragment;
import com.cc.yymito.util.AlbumUtils;
import com.cc.yymito.util.ToastUtils;
import com.cc.yymito.view.VAlbumListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 某类别的相册列表，分页同最新标签页
 */
public class AlbumListActivity extends Activity implements VAlbumListActivity, AlbumListAdapter.ItemViewListener,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * These are intent extra keys a caller must set: the genre id as an int, and the name shown as
     * the title.
     */
    public static final String PARAM_GENRE_ID = "param_genre_id";
    public static final String PARAM_GENRE_NAME = "param_genre_name";

    private ImageView ivLeft;
    private TextView tvTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private RelativeLayout rlNoData;

    private PAlbumListActivity mPresenter;
    /**
     * Read once from the intent and sent unchanged with every page request; it is 0 when the extra
     * is missing.
     */
    private int genreId;
    /**
     * 下一次请求的页码
     */
    private int mCurrentPage = 1;
    /**
     * The adapter's backing list. showData's parameter of the same name shadows it.
     */
    private ArrayList<AlbumListRsp.DataBean> data;
    private AlbumListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_list);
        ivLeft = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerview = findViewById(R.id.recyclerview);
        rlNoData = findViewById(R.id.rl_no_data);

        genreId = getIntent().getIntExtra(PARAM_GENRE_ID, 0);
        tvTitle.setText(getIntent().getStringExtra(PARAM_GENRE_NAME));
        ivLeft.setOnClickListener(view -> finish());

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Reuses the refresh-layout setup of the new-albums tab, so both screens refresh and page
        // the same way.
        AlbumListNewFragment.initRefreshLayout(refreshLayout, this);
        data = new ArrayList<>();
        mAdapter = new AlbumListAdapter(this, R.layout.item_album_list_adapter, data, this);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.setAdapter(mAdapter);

        mPresenter = new PAlbumListActivity(this, this);
        // Reset before the first fetch, so the initial load always asks for page 1.
        mCurrentPage = 1;
        mPresenter.fetchAlbumList(genreId, AnnotateConst.FETCH_INIT, mCurrentPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.cancelRequest();
    }

    @Override
    public void showData(List<AlbumListRsp.DataBean> data, int type) {
        // Views are touched only inside runOnUiThread, so the presenter's callback can arrive on
        // any thread.
        runOnUiThread(() -> {
            AlbumListNewFragment.stopRefreshLayout(refreshLayout);
            // A first load or refresh always fetched page 1, so the next page is 2; a load-more
            // moves one page further. Example: after the initial load mCurrentPage is 2, and a
            // load-more asks for page 2 and on success sets it to 3. A failed request leaves the
            // counter unchanged, so a retry asks for the same page.
            mCurrentPage = type == AnnotateConst.FETCH_LOAD_MORE ? mCurrentPage + 1 : 2;
            // Hidden first, and shown again below only when a replace brought no items.
            rlNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            switch (type) {
                case AnnotateConst.FETCH_INIT:
                case AnnotateConst.FETCH_RELOAD:
                    if (data != null && data.size() != 0) {
                        mAdapter.setNewData(data);
                    } else {
                        // An empty or null first page still replaces the list, which clears old
                        // rows after a refresh, and it reveals the no-data view.
                        mAdapter.setNewData(data);
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                    break;
                case AnnotateConst.FETCH_LOAD_MORE:
                    // A null page on load-more leaves the list as it is; the page counter has
                    // already advanced above.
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
        runOnUiThread(() -> {
            // Stops the refresh or load-more indicator so it doesn't hang after a failure; the
            // page counter is left as is.
            AlbumListNewFragment.stopRefreshLayout(refreshLayout);
            Toast.makeText(this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, and showData then replaces the list rather than appending.
        mCurrentPage = 1;
        mPresenter.fetchAlbumList(genreId, AnnotateConst.FETCH_RELOAD, mCurrentPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for mCurrentPage, the page after the last one received.
        mPresenter.fetchAlbumList(genreId, AnnotateConst.FETCH_LOAD_MORE, mCurrentPage);
    }

    @Override
    public void collectAlbum(AlbumListRsp.DataBean dataBean, TextView tvCountCollect) {
        AlbumUtils.Collect.collect(this, dataBean.getId(), new AlbumUtils.Collect.CallbackCollect() {
            @Override
            public void collectSuccess() {
                runOnUiThread(() -> {
                    // Parses the shown count, so the label must hold a plain integer or the parse
                    // throws. Example: 7 becomes 8.
                    tvCountCollect.setText(String.valueOf(Integer.valueOf(tvCountCollect.getText().toString()) + 1));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_collect_album);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCountCollect.setCompoundDrawables(drawable, null, null, null);
                    ToastUtils.showToast(AlbumListActivity.this, "收藏成功");
                    // The bean is updated too, so a later rebind or a browser opened by
                    // showAlbumMito sees the collected state and the new count.
                    dataBean.setIsCollect(1);
                    dataBean.setNumCollect(dataBean.getNumCollect() + 1);
                    // AlbumListAdapter fixes the click action at bind time; switch it for this row now.
                    tvCountCollect.setOnClickListener(view -> unCollectAlbum(dataBean, tvCountCollect));
                });
            }

            @Override
            public void collectFail() {
                ToastUtils.showToast(AlbumListActivity.this, "收藏失败，请重试");
            }
        });
    }

    @Override
    public void unCollectAlbum(AlbumListRsp.DataBean dataBean, TextView tvCountCollect) {
        // No request is sent here; tapping a collected album only shows this notice.
        ToastUtils.showToast(this, "已收藏，请勿重复收藏");
    }

    @Override
    public void showAlbumMito(AlbumListRsp.DataBean dataBean) {
        Intent intent = new Intent(this, MitoBrowseActivity.class);
        // Passes the bean's current counts and collect flag, which collectAlbum keeps in step
        // after a collect.
        intent.putExtra(MitoBrowseActivity.PARAM_ALBUM_ID, dataBean.getId());
        intent.putExtra(MitoBrowseActivity.PARAM_COUNT_COLLECT, dataBean.getNumCollect());
        intent.putExtra(MitoBrowseActivity.PARAM_COUNT_COMMENT, dataBean.getNumComment());
        intent.putExtra(MitoBrowseActivity.PARAM_IS_COLLECT, dataBean.getIsCollect());
        startActivity(intent);
    }
}
