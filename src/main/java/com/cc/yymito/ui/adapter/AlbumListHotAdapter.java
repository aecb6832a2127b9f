/*
 * Shows cards for AlbumListHotRsp items with a cover, a name, a collect count and a collect icon
 * drawn from isCollect as it is at bind time. A tap on the count calls unCollectAlbum or
 * collectAlbum depending on isCollect when the tap happens, and a tap on the card calls
 * showAlbumMito; all three go to the ItemViewListener given at construction.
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
import com.cc.yymito.ui.bean.AlbumListHotRsp;
import com.cc.yymito.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumListHotAdapter extends BaseQuickAdapter<AlbumListHotRsp.DataBean, BaseViewHolder> {

    ItemViewListener itemViewListener;

    /**
     * The listener is required here because every click path in convert calls it.
     */
    public AlbumListHotAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<AlbumListHotRsp.DataBean> data,ItemViewListener listener) {
        super(layoutResId, data);
        // Fills the mContext field inherited from BaseQuickAdapter, which convert needs for Glide
        // and for reading drawables.
        this.mContext = context;
        itemViewListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumListHotRsp.DataBean collection) {
        // A placeholder appears while the cover loads, and only the decoded image is cached on
        // disk.
        Glide.with(mContext)
                .load(collection.getUrlCover())
                .dontAnimate()
                .placeholder(R.drawable.photo_album_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(R.id.photo_album_poster_iv));
        ViewUtil.showTextInTV(helper.getView(R.id.tv_album_name), collection.getName());
        ViewUtil.showTextInTV(helper.getView(R.id.tv_collect_number), String.valueOf(collection.getNumCollect()));
        // Only the value 1 selects the filled icon; for example, 0 selects the empty one.
        if (collection.getIsCollect() == 1) {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_collect_album);
            // Sizes the drawable to its minimum dimensions, since without bounds
            // setCompoundDrawables would show nothing.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_collect_number)).setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_uncollect_album);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_collect_number)).setCompoundDrawables(drawableLeft, null, null, null);
        }
        // Reading the flag inside the lambda means a bean updated in place switches between
        // collect and uncollect without the row being rebound.
        helper.getView(R.id.tv_collect_number).setOnClickListener((view) -> {
            if (collection.getIsCollect() == 1) {
                itemViewListener.unCollectAlbum(collection,(TextView) view);
            } else {
                itemViewListener.collectAlbum(collection,(TextView) view);
            }
        });
        // Replaced on every bind so a recycled card reports the bean it now holds.
        helper.getView(R.id.photo_card_view).setOnClickListener((view) -> {
            itemViewListener.showAlbumMito(collection);
        });
    }

    public interface ItemViewListener {
        void unCollectAlbum(AlbumListHotRsp.DataBean dataBean, TextView textView);
        void collectAlbum(AlbumListHotRsp.DataBean dataBean,TextView textView);
        void showAlbumMito(AlbumListHotRsp.DataBean dataBean);
    }
}
