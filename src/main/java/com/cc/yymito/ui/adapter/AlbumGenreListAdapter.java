/*
 * Fills a list of genre rows, each with a logo, a name and a description, and passes taps on the
 * cover image to the caller's ItemViewListener. BaseQuickAdapter supplies the row layout and calls
 * convert for each row it shows.
 */
package com.cc.yymito.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cc.yymito.R;
import com.cc.yymito.ui.bean.AlbumGenreListRsp;
import com.cc.yymito.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumGenreListAdapter extends BaseQuickAdapter<AlbumGenreListRsp.DataBean, BaseViewHolder> {

    /**
     * Set only by the four-argument constructor; the three-argument one leaves it null.
     */
    ItemViewListener itemViewListener;

    public AlbumGenreListAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumGenreListRsp.DataBean> data,Context mContext) {
        super(layoutResId, data);
        // Fills the mContext field inherited from BaseQuickAdapter, which convert passes to Glide.
        this.mContext = mContext;
    }

    public AlbumGenreListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<AlbumGenreListRsp.DataBean> data, ItemViewListener listener) {
        super(layoutResId, data);
        this.mContext = context;
        this.itemViewListener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, AlbumGenreListRsp.DataBean bean) {
            // RESOURCE disk caching keeps the decoded image rather than the original download, and
            // dontAnimate shows it without a fade.
            Glide.with(mContext)
                    .load(bean.getLogo())
                    .dontAnimate()
                    .placeholder(R.drawable.photo_album_default)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into((ImageView) helper.getView(R.id.iv_genre_cover));
            ViewUtil.showTextInTV(helper.getView(R.id.tv_genre_name), bean.getName());
            ViewUtil.showTextInTV(helper.getView(R.id.tv_genre_desc), bean.getDesc());
            // Set again on every bind so a recycled row reports the bean it shows now, not an
            // earlier one.
            helper.getView(R.id.iv_genre_cover).setOnClickListener((View view) -> {
                itemViewListener.showGenreAlbum(bean);
            });

    }

    public interface ItemViewListener {
        void showGenreAlbum(AlbumGenreListRsp.DataBean dataBean);
    }
}
