/*
 * Fills AlbumListNewFragment's grid, refresh layout and no-data panel fields by looking up their
 * ids in the inflated view, and unbind sets them back to null. A lookup throws if its view is
 * missing or has the wrong type.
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

public class AlbumListNewFragment_ViewBinding implements Unbinder {
  private AlbumListNewFragment target;

  @UiThread
  public AlbumListNewFragment_ViewBinding(AlbumListNewFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListNewFragment target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.rlNoData = null;
  }
}
