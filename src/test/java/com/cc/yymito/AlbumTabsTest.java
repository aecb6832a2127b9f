/*
 * Drives the main screen's album tabs under Robolectric and checks the order and paging of the
 * latest and hot tabs, a rebuilt home view, and the extras passed when an album opens. Each test
 * reaches a tab through the pager's CommontTablyoutAdater, with latest at index 0 and hot at index
 * 1. It reads the shown album ids from the tab's BaseQuickAdapter and calls settle() after each
 * action before asserting.
 */
package com.cc.yymito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cc.yymito.ui.activity.MitoBrowseActivity;
import com.cc.yymito.ui.adapter.CommontTablyoutAdater;
import com.cc.yymito.ui.bean.AlbumListNewRsp;
import com.cc.yymito.ui.fragment.AlbumListHotFragment;
import com.cc.yymito.ui.fragment.AlbumListNewFragment;
import com.cc.yymito.util.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AlbumTabsTest extends AppTest {

    /**
     * Casts every adapter item to AlbumListNewRsp.DataBean, which the other album beans extend, so
     * the same helper works for both tabs.
     */
    private static List<Integer> ids(RecyclerView list) {
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        return data.stream().map(d -> ((AlbumListNewRsp.DataBean) d).getId()).collect(Collectors.toList());
    }

    private static List<Integer> range(int from, int to) {
        // Counts down from from to to inclusive; for example, range(25, 16) is 25 down to 16, ten
        // ids.
        return IntStream.iterate(from, i -> i >= to, i -> i - 1).boxed().collect(Collectors.toList());
    }

    /** Latest tab: page 1 newest first, load-more appends, past the end keeps, refresh restarts, failure keeps. */
    @Test
    public void latestTabPagesNewestFirst() {
        ViewPager pager = startApp().findViewById(R.id.view_pager);
        AlbumListNewFragment tab = (AlbumListNewFragment) ((CommontTablyoutAdater) pager.getAdapter()).getItem(0);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        assertEquals(range(25, 16), ids(list));

        tab.onLoadMore(null);
        settle();
        // One load-more appends the next ten, giving 25 down to 6.
        assertEquals(range(25, 6), ids(list));
        tab.onLoadMore(null);
        settle();
        tab.onLoadMore(null);
        settle();
        // The first of these two load-mores adds 5 down to 1. The second asks past the last album
        // and must leave the 25 ids unchanged.
        assertEquals(range(25, 1), ids(list));

        tab.onRefresh(null);
        settle();
        assertEquals(range(25, 16), ids(list));
        tab.onLoadMore(null);
        settle();
        // Loading more after a refresh continues from the second page, so a refresh resets the
        // paging position as well as the list.
        assertEquals(range(25, 6), ids(list));

        // With the server stopped the refresh fails, and the tab must show HttpUtil's failure
        // message and keep its 20 albums.
        server.stop();
        tab.onRefresh(null);
        settle();
        assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /** The main screen's view rebuilt, as on a return from a back stack, while a collect is answered. */
    @Test
    public void rebuiltMainViewShowsTheSameFourWorkingTabs() {
        login("r1");
        MainActivity main = startApp();
        ViewPager pager = main.findViewById(R.id.view_pager);
        AlbumListNewFragment tab = (AlbumListNewFragment) ((CommontTablyoutAdater) pager.getAdapter()).getItem(0);
        ((RecyclerView) tab.getView().findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.tv_collect_number).performClick();
        // Detaching and reattaching the home fragment destroys and recreates its view while the
        // collect started by the click is being answered.
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment home = fm.findFragmentById(R.id.fl_container);
        fm.beginTransaction().detach(home).commitNow();
        settle();
        fm.beginTransaction().attach(home).commitNow();
        settle();

        assertEquals(4, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        // The adapter's tab instance must be the one shown again, now inside the activity's
        // current pager.
        assertSame(main.findViewById(R.id.view_pager), tab.getView().getParent());
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        assertEquals(range(25, 16), ids(list));
        // The first card is album 25, and once the collect is answered its count reads 26.
        assertEquals("26", ((TextView) list.getChildAt(0).findViewById(R.id.tv_collect_number)).getText().toString());
    }

    /** Hot tab: most collected first, isCollect for the caller; a card opens the browser with its extras. */
    @Test
    public void hotTabByCollectCountOpensAlbum() {
        login("hot-user");
        // Requests album/collect for album 8 with this user's token before the app starts; the
        // checks below expect album 8 to be marked as collected.
        serverGet("album/collect?albumId=8&accessToken=" + SPUtil.getString("key_user_access_token"));
        ViewPager pager = startApp().findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        AlbumListHotFragment tab = (AlbumListHotFragment) ((CommontTablyoutAdater) pager.getAdapter()).getItem(1);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        // The hot tab's first page holds ten albums in collect-count order, and album 8 is second.
        assertEquals(Arrays.asList(4, 8, 12, 16, 20, 24, 1, 5, 9, 13), ids(list));

        list.getChildAt(1).findViewById(R.id.photo_card_view).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MitoBrowseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(8, intent.getIntExtra("param_album_id", 0));
        // Besides the album id, the browser receives the card's collect count, comment count and
        // collected flag as extras.
        assertEquals(47, intent.getIntExtra("param_count_collect", 0));
        assertEquals(3, intent.getIntExtra("param_count_comment", 0));
        assertEquals(1, intent.getIntExtra("param_is_collect", 0));
    }
}
