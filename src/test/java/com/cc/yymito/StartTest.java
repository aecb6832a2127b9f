/*
 * Checks the main screen that startApp reaches: a tab layout with four tabs in this order, and a
 * first page of 10 latest albums in the list of the pager's first child.
 */
package com.cc.yymito;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launchOpensMainScreenWithFourTabsAndLatestAlbums() {
        MainActivity main = startApp();

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        // Titles are compared by position, so a tab in the wrong place fails as well as a wrong
        // title.
        String[] titles = {"最新", "最热", "类别", "收藏"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        ViewPager pager = main.findViewById(R.id.view_pager);
        RecyclerView latest = pager.getChildAt(0).findViewById(R.id.recyclerview);
        assertEquals(10, latest.getAdapter().getItemCount());
    }
}
