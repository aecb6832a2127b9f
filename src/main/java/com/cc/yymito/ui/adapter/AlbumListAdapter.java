/*
 * Shows album cards with a cover, a name, a collect count, and a filled or empty collect icon
 * chosen from the isCollect flag. Taps go to ItemViewListener: a tap on the count asks to collect
 * or uncollect, and a tap on the card asks to show the album. Which of the two count actions a tap
 * triggers is fixed when the row is bound.
 */
package com.cc.yymito.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cc.yymito.R;
import com.cc.yymito.ui.bean.AlbumListRsp;
import com.cc.yymito.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumListAdapter extends BaseQuickAdapter<AlbumListRsp.DataBean, BaseViewHolder> {

    /**
     * Receives every tap; the only constructor sets it.
     */
    ItemViewListener itemViewListener;

    /**
     * Assigns the inherited mContext that convert uses for Glide and resource lookups.
     */
    public AlbumListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<AlbumListRsp.DataBean> data,ItemViewListener listener) {
        super(layoutResId, data);
        this.mContext = context;
        itemViewListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumListRsp.DataBean collection) {
        Glide.with(mContext)
                .load(collection.getUrlCover())
                .dontAnimate()
                .placeholder(R.drawable.photo_album_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(R.id.photo_album_poster_iv));
        ViewUtil.showTextInTV(helper.getView(R.id.tv_album_name), collection.getName());
        ViewUtil.showTextInTV(helper.getView(R.id.tv_collect_number), String.valueOf(collection.getNumCollect()));
        // Only 1 counts as collected; 0 or any other value takes the uncollect branch.
        if (collection.getIsCollect() == 1) {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_collect_album);
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum width and height.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_collect_number)).setCompoundDrawables(drawableLeft, null, null, null);
            // This choice is captured at bind time: if isCollect changes from 1 to 0, the row must
            // be rebound before a tap calls collectAlbum instead of unCollectAlbum.
            helper.getView(R.id.tv_collect_number).setOnClickListener((view) -> {
                itemViewListener.unCollectAlbum(collection,(TextView) view);
            });
        } else {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_uncollect_album);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_collect_number)).setCompoundDrawables(drawableLeft, null, null, null);
            // Both branches set a listener, which replaces whatever a recycled row carried from
            // its earlier bean.
            helper.getView(R.id.tv_collect_number).setOnClickListener((view) -> {
                itemViewListener.collectAlbum(collection,(TextView) view);
            });
        }
        // Replaced on every bind so a recycled card opens the album it now shows.
        helper.getView(R.id.photo_card_view).setOnClickListener((view) -> {
            itemViewListener.showAlbumMito(collection);
        });
    }

    public interface ItemViewListener {
        void unCollectAlbum(AlbumListRsp.DataBean dataBean, TextView textView);
        void collectAlbum(AlbumListRsp.DataBean dataBean,TextView textView);
        void showAlbumMito(AlbumListRsp.DataBean dataBean);
    }
}
