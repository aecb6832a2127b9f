/*
 * Checks collecting albums across the main screen's tabs: the count on the latest tab's first row,
 * the login gate, the collected tab with its paging, and un-collecting from that tab. The static
 * helpers read state straight from the pager adapter's fragments and from the first row of each
 * fragment's list, so each assertion sees what the tab currently shows. Collect and un-collect
 * requests go to the stub server, and the tests read its counts back through these views. The
 * second test also collects directly on the server, using the stored access token, before the app
 * starts.
 */
package com.cc.yymito;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cc.yymito.event.message.MessageCollectStatus;
import com.cc.yymito.ui.activity.LoginActivity;
import com.cc.yymito.ui.adapter.AlbumListCollectAdapter;
import com.cc.yymito.ui.adapter.CommontTablyoutAdater;
import com.cc.yymito.ui.bean.AlbumListCollectRsp;
import com.cc.yymito.ui.fragment.AlbumListCollectFragment;
import com.cc.yymito.ui.fragment.AlbumListNewFragment;
import com.cc.yymito.util.SPUtil;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CollectTest extends AppTest {

    /**
     * Positions follow the tab order, with 0 for the latest tab and 3 for the collected tab.
     */
    private static Fragment tab(MainActivity main, int i) {
        return ((CommontTablyoutAdater) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getItem(i);
    }

    private static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.recyclerview);
    }

    /**
     * The count is the TextView in the first row, and it is also the view clicked to collect or
     * un-collect.
     */
    private static TextView count(Fragment tab) {
        return list(tab).getChildAt(0).findViewById(R.id.tv_collect_number);
    }

    private static AlbumListCollectRsp.DataBean collected(Fragment tab) {
        return ((AlbumListCollectAdapter) list(tab).getAdapter()).getData().get(0);
    }

    /** Logged out, collect opens login; logged in, it counts once and the album shows in the 收藏 tab. */
    @Test
    public void collectNeedsLoginThenCountsOnceAndFillsTheCollectedTab() {
        MainActivity main = startApp();
        // While logged out, the collected tab shows its login block.
        assertEquals(View.VISIBLE, tab(main, 3).getView().findViewById(R.id.rl_login_in).getVisibility());
        count(tab(main, 0)).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        login("c1");
        TextView latest = count(tab(main, 0));
        // The first latest album starts at 25 collects. One collect raises it to 26, and a repeat
        // is refused with a toast, leaving it at 26.
        assertEquals("25", latest.getText().toString());
        latest.performClick();
        settle();
        assertEquals("26", latest.getText().toString());
        latest.performClick();
        settle();
        assertEquals("已收藏，请勿重复收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("26", latest.getText().toString());

        Fragment collectedTab = tab(main, 3);
        assertEquals(View.GONE, collectedTab.getView().findViewById(R.id.rl_login_in).getVisibility());
        assertEquals(1, list(collectedTab).getAdapter().getItemCount());
        // The collected tab now holds exactly that album, id 25, with the raised count and its
        // collected flag set to 1.
        assertEquals(25, collected(collectedTab).getId());
        assertEquals(26, collected(collectedTab).getNumCollect());
        assertEquals(1, collected(collectedTab).getIsCollect());
    }

    /** A refresh and a collect elsewhere load page 1 at once; the next load-more still brings page 2. */
    @Test
    public void overlappingFirstPagesThenLoadMoreBringsPageTwo() {
        // Logging in does not need the main screen, so the token is stored before startApp.
        login("c2");
        // Twelve albums, ids 1 to 12, are collected on the server directly, outside the app.
        for (int id = 1; id <= 12; id++) {
            serverGet("album/collect?albumId=" + id + "&accessToken=" + SPUtil.getString("key_user_access_token"));
        }
        AlbumListCollectFragment collectedTab = (AlbumListCollectFragment) tab(startApp(), 3);
        // Pages hold 10 items, so with 12 collected the first page shows 10 and a second page must
        // bring the other 2.
        assertEquals(10, list(collectedTab).getAdapter().getItemCount());
        // The refresh and the collect-status event each load page 1, and both are in flight before
        // settle runs them out.
        collectedTab.onRefresh(null);
        EventBus.getDefault().post(new MessageCollectStatus());
        settle();
        collectedTab.onLoadMore(null);
        settle();
        // A count of 12 means load-more asked for page 2 and added its 2 items without repeating
        // page 1.
        assertEquals(12, list(collectedTab).getAdapter().getItemCount());
    }

    /** Un-collecting in the 收藏 tab asks to confirm, then lowers the count and empties the tab. */
    @Test
    public void unCollectAfterConfirmLowersTheCount() {
        MainActivity main = startApp();
        login("c1");
        count(tab(main, 0)).performClick();
        settle();
        AlbumListCollectFragment collectedTab = (AlbumListCollectFragment) tab(main, 3);
        // The same TextView is read again after the un-collect, so the row's own view must show
        // the lowered count.
        TextView shown = count(collectedTab);
        assertEquals("26", shown.getText().toString());

        shown.performClick();
        // Un-collecting asks first; only the dialog's confirm sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("25", shown.getText().toString());
        // The tab's only album is gone, so the no-data block shows.
        assertEquals(View.VISIBLE, collectedTab.getView().findViewById(R.id.rl_no_data).getVisibility());
        AlbumListNewFragment latestTab = (AlbumListNewFragment) tab(main, 0);
        // The latest tab shows the lowered count only after its own refresh reloads it from the
        // server.
        latestTab.onRefresh(null);
        settle();
        assertEquals("25", count(latestTab).getText().toString());
    }
}
