/*
 * Home screen with an avatar button above four tabs held in a ViewPager. onCreateView binds the
 * views, builds the tabs, and registers on EventBus, and onDestroyView unregisters and unbinds, so
 * each view creation is paired with one teardown. A login status event calls freshData on every
 * tab. onResume shows the stored user's avatar, or a logged-out image when no user info is saved.
 * Tapping the avatar opens the login screen or the profile screen, based on that same saved info.
 */
package com.cc.yymito.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cc.yymito.R;
import com.cc.yymito.event.message.MessageLoginStatus;
import com.cc.yymito.ui.activity.LoginActivity;
import com.cc.yymito.ui.activity.ProfileActivity;
import com.cc.yymito.ui.adapter.CommontTablyoutAdater;
import com.cc.yymito.ui.baseview.BaseFragmentHasItsMenu;
import com.cc.yymito.ui.bean.UserInfoRsp;
import com.cc.yymito.ui.views.CircleTransform;
import com.cc.yymito.util.FastJsonUtil;
import com.cc.yymito.util.SPUtil;
import com.cc.yymito.util.StringUtil;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainFragment extends BaseFragmentHasItsMenu {

	@BindView(R.id.iv_user_head)
	ImageView ivUserHead;
	@BindView(R.id.tab_layout)
	TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Holds the pages in tab order; it is a field, so the same instances survive view rebuilds and
     * still receive freshData.
     */
    private ArrayList<BaseMainTabFragment> mFragments = new ArrayList<>();
    private List<String> tablist = new ArrayList<>();
    private Unbinder unbinder;


    public static MainFragment newInstance() {
		MainFragment fragment = new MainFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, container, false);
		// Kept so onDestroyView can release the bindings.
		unbinder = ButterKnife.bind(this, view);
		initview();
		// Registered on each view creation and unregistered in onDestroyView, so the registration
		// stays paired with the view.
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

    private void initview() {

		// Four titles, matching the four fragments added below; made once, so a rebuilt view
		// shows the same tabs.
		if (mFragments.isEmpty()) {
			tablist.add("最新");
			tablist.add("最热");
			tablist.add("类别");
			tablist.add("收藏");
			mFragments.add(AlbumListNewFragment.newInstance());
			mFragments.add(AlbumListHotFragment.newInstance());
			mFragments.add(AlbumGenreListFragment.newInstance());
			mFragments.add(AlbumListCollectFragment.newInstance());
		}

		tabLayout.setTabMode(TabLayout.MODE_FIXED);

		// The child fragment manager is used because the pages live inside this fragment.
		viewPager.setAdapter(new CommontTablyoutAdater(getChildFragmentManager(),tablist,mFragments));
		//设置缓存页面的数量
		viewPager.setOffscreenPageLimit(4);

		tabLayout.setupWithViewPager(viewPager);
		// Sets the first tab's title from the list again after setupWithViewPager has created the
		// tabs.
		tabLayout.getTabAt(0).setText(tablist.get(0));
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

    }

    /*
	 * 登录状态变化时刷新各标签页
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageLoginStatus messageLoginStatus) {
		// Reaches every page, including those whose view has not been created yet; each decides
		// for itself whether it can reload.
		for (BaseMainTabFragment fragment : mFragments) {
			fragment.freshData();
		}
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
	public void onResume() {
		super.onResume();
		// A blank or missing stored value counts as logged out and shows the logged-out image.
		if (!StringUtil.isBlank(SPUtil.getString("key_user_info"))) {
			UserInfoRsp.DataBean dataBean = FastJsonUtil.json2Bean(SPUtil.getString("key_user_info"), UserInfoRsp.DataBean.class);
			// If parsing gives null, the avatar keeps whatever image it already had.
			if (dataBean != null) {
				Picasso.with(getActivity()).load(dataBean.getUserImg())
						.transform(new CircleTransform())
						.into(ivUserHead);
			}
		} else {
			ivUserHead.setImageResource(R.mipmap.icon_main_head_unlogin);
		}
	}

	@OnClick(R.id.iv_user_head)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_user_head:
				if (StringUtil.isBlank(SPUtil.getString("key_user_info"))) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					// The login screen receives 2 under this key.
					intent.putExtra("param_login_source", 2);
					startActivity(intent);
				} else {
					startActivity(new Intent(getActivity(), ProfileActivity.class));
				}
				break;
		}
	}
}
