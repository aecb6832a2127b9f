/*
 * Binds the collect-list fragment's views for ButterKnife. The constructor looks up each required
 * view by id in the inflated layout, writes it into the fragment's package-visible fields, and
 * routes the login text view's clicks to the fragment's onClick. unbind undoes this by nulling the
 * fields and the click listener, and it may be called only once.
 */
package com.cc.yymito.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cc.yymito.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlbumListCollectFragment_ViewBinding implements Unbinder {
  private AlbumListCollectFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View tvLoginIn;

  @UiThread
  public AlbumListCollectFragment_ViewBinding(AlbumListCollectFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rlLoginIn = Utils.findRequiredViewAsType(source, R.id.rl_login_in, "field 'rlLoginIn'", RelativeLayout.class);
    // DebouncingOnClickListener ignores a click that follows too closely on the previous one.
    View view = Utils.findRequiredView(source, R.id.tv_login_in, "method 'onClick'");
    tvLoginIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListCollectFragment target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.rlNoData = null;
    target.rlLoginIn = null;

    tvLoginIn.setOnClickListener(null);
    tvLoginIn = null;
  }
}
