/*
 * Base fragment with its own options menu, two empty-state views for adapters, and static helpers
 * that style and stop a SmartRefreshLayout. The empty views are inflated in onCreate from the
 * activity's inflater, so the fragment must already be attached then. They have no parent and can
 * be handed to an adapter. mIsViewDestroyed is cleared in onStart and set in onDestroyView, so
 * subclasses can drop async results that arrive after the view is gone.
 */
package com.cc.yymito.ui.baseview;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cc.yymito.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 不与ViewPager共用一个menu
 */
public class BaseFragmentHasItsMenu extends Fragment {

    public static final String TAG = "BaseFragmentHasItsMenu";

    public View notDataView;
    public View notPhotoDataView;
    protected boolean  mIsViewDestroyed      = false; //标记该View是否已经被destroy，

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not invoked.
        setHasOptionsMenu(true);
        initAdapterEmptyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void initAdapterEmptyView() {
        // Inflated with a null parent, so each view stays detached until an adapter or layout
        // takes it.
        notPhotoDataView = getActivity().getLayoutInflater().inflate(R.layout.no_photo_data_adapter, null);
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.no_data_adapter, null);
    }

    /**
     * 初始化刷新样式
     */
    public static void initRefreshLayout(SmartRefreshLayout refreshLayout, Context mContext) {
        refreshLayout.setHeaderHeight(60);//60dp
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
    }

    /**
     * 关闭刷新、加载动画
     */
    public static void stopRefreshLayout(SmartRefreshLayout refreshLayout) {
        // Both are ended so the call works whether a pull-down refresh or a pull-up load-more is
        // running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsViewDestroyed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewDestroyed = true;

        Log.d(TAG, "onDestroyView");
    }



}
