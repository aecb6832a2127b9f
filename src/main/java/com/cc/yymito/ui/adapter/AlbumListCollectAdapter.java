/*
 * Shows cards for AlbumListCollectRsp items, each with a cover, a name, a collect count and an
 * icon that is filled when isCollect is 1. The count's single listener reads isCollect at tap
 * time, so the action follows the bean's current flag even before the row is rebound, while the
 * icon keeps the flag it had at bind time. A tap on the card asks ItemViewListener to show the
 * album.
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
import com.cc.yymito.ui.bean.AlbumListCollectRsp;
import com.cc.yymito.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumListCollectAdapter extends BaseQuickAdapter<AlbumListCollectRsp.DataBean, BaseViewHolder> {

    ItemViewListener itemViewListener;

    /**
     * Assigns the inherited mContext that convert uses for Glide and resource lookups.
     */
    public AlbumListCollectAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<AlbumListCollectRsp.DataBean> data,ItemViewListener listener) {
        super(layoutResId, data);
        this.mContext = context;
        itemViewListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumListCollectRsp.DataBean collection) {
        Glide.with(mContext)
                .load(collection.getUrlCover())
                .dontAnimate()
                .placeholder(R.drawable.photo_album_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(R.id.photo_album_poster_iv));
        ViewUtil.showTextInTV(helper.getView(R.id.tv_album_name), collection.getName());
        ViewUtil.showTextInTV(helper.getView(R.id.tv_collect_number), String.valueOf(collection.getNumCollect()));
        // 1 means collected; 0 or any other value draws the empty icon.
        if (collection.getIsCollect() == 1) {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_collect_album);
            // Bounds are set first because setCompoundDrawables does not size the drawable itself.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_collect_number)).setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_uncollect_album);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_collect_number)).setCompoundDrawables(drawableLeft, null, null, null);
        }
        // The flag is checked on each tap: a bean whose flag changes from 1 to 0 gets collectAlbum
        // on its next tap, even before a rebind.
        helper.getView(R.id.tv_collect_number).setOnClickListener((view) -> {
            if (collection.getIsCollect() == 1) {
                itemViewListener.unCollectAlbum(collection,(TextView) view);
            } else {
                itemViewListener.collectAlbum(collection,(TextView) view);
            }
        });
        // Set again on every bind so a recycled card opens the album it now shows.
        helper.getView(R.id.photo_card_view).setOnClickListener((view) -> {
            itemViewListener.showAlbumMito(collection);
        });
    }

    /**
     * In the count callbacks the TextView argument is the tapped count view.
     */
    public interface ItemViewListener {
        void unCollectAlbum(AlbumListCollectRsp.DataBean dataBean, TextView textView);
        void collectAlbum(AlbumListCollectRsp.DataBean dataBean,TextView textView);
        void showAlbumMito(AlbumListCollectRsp.DataBean dataBean);
    }
}
