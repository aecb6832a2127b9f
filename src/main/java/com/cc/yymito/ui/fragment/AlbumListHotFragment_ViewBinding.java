/*
 * Binds the list fragment's three views for ButterKnife. The constructor looks up the recycler
 * view, refresh layout and no-data view by id and stores them in the fragment's fields; there are
 * no click bindings. unbind nulls those fields and throws if it is called a second time.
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

public class AlbumListHotFragment_ViewBinding implements Unbinder {
  private AlbumListHotFragment target;

  @UiThread
  public AlbumListHotFragment_ViewBinding(AlbumListHotFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or belongs to a view of another
    // type; the error message names the field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListHotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.rlNoData = null;
  }
}
