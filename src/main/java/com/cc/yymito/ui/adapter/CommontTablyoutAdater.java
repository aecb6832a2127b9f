/*
 * Feeds a ViewPager with a fixed list of tab fragments and a parallel list of titles, so a tab
 * layout labels each page from the same index.
 */
package com.cc.yymito.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cc.yymito.ui.fragment.BaseMainTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页标签页: page i shows fragments[i] titled titles[i].
 */
public class CommontTablyoutAdater extends FragmentPagerAdapter {

    private List<String> titles;
    private ArrayList<BaseMainTabFragment> fragments;

    public CommontTablyoutAdater(FragmentManager fm, List<String> titles, ArrayList<BaseMainTabFragment> fragments) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed;
        // neighbours the pager keeps alive stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        // Stores the caller's lists themselves, so later changes to them show through getCount and
        // getItem.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, because getCount counts
        // fragments and a shorter titles list throws here for the last pages.
        return titles.get(position);
    }
}
