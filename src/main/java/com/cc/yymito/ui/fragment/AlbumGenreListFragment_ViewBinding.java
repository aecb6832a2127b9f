/*
 * Assigns AlbumGenreListFragment's three annotated view fields from views found by id in the
 * inflated layout, and nulls them on unbind. findRequiredViewAsType fails if an id is missing or
 * the view has the wrong type.
 */
package com.cc.yymito.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cc.yymito.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlbumGenreListFragment_ViewBinding implements Unbinder {
  private AlbumGenreListFragment target;

  @UiThread
  public AlbumGenreListFragment_ViewBinding(AlbumGenreListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumGenreListFragment target = this.target;
    // unbind works once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.rlNoData = null;
  }
}
