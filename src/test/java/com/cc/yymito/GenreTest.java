/*
 * Checks the genre tab at pager position 2 and the album list that one genre opens, on a server
 * holding 40 albums. Emptying the adapter before onRefresh proves that the refresh fetches the
 * three genres again rather than keeping the old rows. The second genre's list is then paged with
 * onLoadMore.
 */
package com.cc.yymito;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cc.yymito.ui.activity.AlbumListActivity;
import com.cc.yymito.ui.adapter.AlbumGenreListAdapter;
import com.cc.yymito.ui.adapter.AlbumListAdapter;
import com.cc.yymito.ui.adapter.CommontTablyoutAdater;
import com.cc.yymito.ui.fragment.AlbumGenreListFragment;

import java.util.ArrayList;

import org.junit.Test;

public class GenreTest extends AppTest {

    /** The genre tab lists and reloads the genres; a genre opens its own albums, page by page. */
    @Test
    public void genreTabOpensThePagedAlbumsOfAGenre() {
        // This must be set before startApp so that every list fetched is built from 40 albums.
        server.setAlbumCount(40);
        MainActivity main = startApp();
        ViewPager pager = main.findViewById(R.id.view_pager);
        AlbumGenreListFragment genres = (AlbumGenreListFragment) ((CommontTablyoutAdater) pager.getAdapter()).getItem(2);
        RecyclerView list = genres.getView().findViewById(R.id.recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        ((AlbumGenreListAdapter) list.getAdapter()).setNewData(new ArrayList<>());
        genres.onRefresh(null);
        settle();
        assertEquals(3, list.getAdapter().getItemCount());

        list.getChildAt(1).findViewById(R.id.iv_genre_cover).performClick();
        AlbumListActivity albums = follow(AlbumListActivity.class);
        assertEquals("人像", ((TextView) albums.findViewById(R.id.tv_title)).getText().toString());
        AlbumListAdapter adapter = (AlbumListAdapter) ((RecyclerView) albums.findViewById(R.id.recyclerview)).getAdapter();
        // Ten per page: the first page holds 10, and load-more adds the last 3 of the genre's 13.
        assertEquals(10, adapter.getItemCount());
        albums.onLoadMore(null);
        settle();
        assertEquals(13, adapter.getItemCount());
        // The genre's albums are every third id, newest first: i = 0 gives 38, and i = 12 gives 2.
        for (int i = 0; i < 13; i++) {
            assertEquals(38 - 3 * i, adapter.getData().get(i).getId());
        }
    }
}
