/*
 * Binds each album entry to a list row: loads the cover with Glide, shows the name and collect
 * count, and picks the count's icon from the entry's collect flag. Row clicks are not handled
 * here. They go to the ItemViewListener given to the constructor. Tapping the count asks the
 * listener to collect or uncollect, depending on the current flag, and tapping the card asks it to
 * show the album. The adapter never changes the flag itself. The listener gets the tapped TextView
 * so it can update the row.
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
import com.cc.yymito.ui.bean.AlbumListNewRsp;
import com.cc.yymito.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumListNewAdapter extends BaseQuickAdapter<AlbumListNewRsp.DataBean, BaseViewHolder> {

    /**
     * Called without a null check by both click handlers, so a null listener makes any tap throw
     * NullPointerException.
     */
    ItemViewListener itemViewListener;

    public AlbumListNewAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<AlbumListNewRsp.DataBean> data, ItemViewListener itemViewListener) {
        super(layoutResId, data);
        // Stores the context in the base adapter's mContext field, which convert uses for Glide
        // and for loading icons.
        this.mContext = mContext;
        this.itemViewListener = itemViewListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AlbumListNewRsp.DataBean item) {
        // RESOURCE keeps only the decoded, transformed image on disk, dontAnimate turns off the
        // fade-in, and the placeholder shows while the cover loads.
        Glide.with(mContext)
                .load(item.getUrlCover())
                .dontAnimate()
                .placeholder(R.drawable.photo_album_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(R.id.photo_album_poster_iv));

        ViewUtil.showTextInTV(helper.getView(R.id.tv_album_name), item.getName());
        ViewUtil.showTextInTV(helper.getView(R.id.tv_collect_number), String.valueOf(item.getNumCollect()));
        // Only a value of exactly 1 counts as collected; 0 or any other value shows the uncollect
        // icon.
        if (item.getIsCollect() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_collect_album);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_collect_number)).setCompoundDrawables(drawable, null, null, null);
        }else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_uncollect_album);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_collect_number)).setCompoundDrawables(drawable, null, null, null);
        }
        // The flag is read when the tap happens, not at bind time, so if the listener updates
        // isCollect on item, the next tap takes the other branch even before the row is bound
        // again.
        helper.getView(R.id.tv_collect_number).setOnClickListener(view -> {
            if (item.getIsCollect() == 1) {
                itemViewListener.unCollectAlbum(item, (TextView) view);
            }else{
                itemViewListener.collectAlbum(item, (TextView) view);
            }
        });
        helper.getView(R.id.photo_card_view).setOnClickListener(view -> itemViewListener.showAlbumMito(item));
    }

    /**
     * Implemented by the hosting screen; the TextView passed to the two collect methods is the
     * count view of the tapped row.
     */
    public interface ItemViewListener {
        void showAlbumMito(AlbumListNewRsp.DataBean data);

        void collectAlbum(AlbumListNewRsp.DataBean data, TextView tv);

        void unCollectAlbum(AlbumListNewRsp.DataBean dataBean, TextView view);
    }
}
