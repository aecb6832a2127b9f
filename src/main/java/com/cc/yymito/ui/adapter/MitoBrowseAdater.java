/*
 * Pages through a list of image URLs in a ViewPager, one page per URL. instantiateItem inflates a
 * new page, loads its image with Glide behind a loading placeholder, and adds it to the container.
 * destroyItem removes it. The page View itself is the key object, so isViewFromObject is an
 * identity check.
 */
package com.cc.yymito.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cc.yymito.R;

import java.util.ArrayList;
import java.util.List;

public class MitoBrowseAdater extends PagerAdapter {

    private Context mContext;
    private List<String> urlList;
    public static String DEFAULT_URL = "http://ws2.sinaimg.cn/large/006EaTqQly1g35jtjiwbaj30j80rstfh.jpg";   //默认图片展示

    /**
     * The list is kept by reference, not copied; getCount reads its size on each call, so it must
     * not be null.
     */
    public MitoBrowseAdater(Context context, ArrayList<String> list) {
        this.urlList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = View.inflate(mContext, R.layout.item_mito_browse_adapter, null);

        ImageView iv_mito = view.findViewById(R.id.iv_mito);

        Glide.with(mContext)
                .load(urlList.get(position))
                .placeholder(R.drawable.bg_default_loading)
                .into(iv_mito);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
