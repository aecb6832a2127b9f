/*
 * Wires MitoBrowseActivity's bound view fields and its click handler. Five views are looked up by
 * id under the given root, and four of them (back, collect, collect count, comment count) get
 * debouncing listeners that forward to target.onClick. The back and collect views serve as both a
 * field and a click source. unbind nulls the five fields and detaches the four listeners, and it
 * can run only once.
 */
package com.cc.yymito.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cc.yymito.R;

public class MitoBrowseActivity_ViewBinding implements Unbinder {
  private MitoBrowseActivity target;

  private View ivBackView;

  private View ivCollectView;

  private View tvCollectCountView;

  private View tvCommentCountView;

  @UiThread
  public MitoBrowseActivity_ViewBinding(MitoBrowseActivity target) {
    // Uses the window's decor view as the lookup root for the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MitoBrowseActivity_ViewBinding(final MitoBrowseActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the ivBack field and its listener. castView then checks the
    // view's type against ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llFullScreen = Utils.findRequiredViewAsType(source, R.id.ll_full_screen, "field 'llFullScreen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two count views have no field on the activity. Their references are kept here only so
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_collect_count, "method 'onClick'");
    tvCollectCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "method 'onClick'");
    tvCommentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MitoBrowseActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field this binding assigned, so the activity no longer holds the views.
    target.ivBack = null;
    target.tvIndicator = null;
    target.viewPager = null;
    target.llFullScreen = null;
    target.ivCollect = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    tvCollectCountView.setOnClickListener(null);
    tvCollectCountView = null;
    tvCommentCountView.setOnClickListener(null);
    tvCommentCountView = null;
  }
}
