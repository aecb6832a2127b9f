/*
 * Looks up ProfileActivity's name text and avatar image in a root view and attaches debounced
 * click listeners to six views. Each clickable view is kept in its own field so unbind can detach
 * its listener after it nulls the activity's fields. Construct the binder only after the layout is
 * inflated, and call unbind at most once.
 */
package com.cc.yymito.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cc.yymito.R;

/**
 * Binds tvUserName and ivUserHead and sends clicks from six views to the single handler
 * onClick, which branches on the view id.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * One field per clickable view, because only these need their listeners detached; tvUserName has
   * no listener.
   */
  private View ivUserHeadView;

  private View llMyPurchaseView;

  private View llMyFeedbackView;

  private View llAboutUsView;

  private View tvLoginOutView;

  private View ivBackView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The decor view is the search root, so every id looked up below must already exist in the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // iv_user_head is both a bound field and a click source, so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onClick'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    ivUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next five views are looked up only for their clicks, and the activity has no field for
    // them, so each is held only by this binder.
    view = Utils.findRequiredView(source, R.id.ll_my_purchase, "method 'onClick'");
    llMyPurchaseView = view;
    // The debounce state is shared by these listeners, so a fast tap on one view followed at once
    // by a tap on another may fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_feedback, "method 'onClick'");
    llMyFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    ProfileActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind.
    target.tvUserName = null;
    target.ivUserHead = null;

    // Every listener captures target, so each is detached before its view reference is dropped.
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    llMyPurchaseView.setOnClickListener(null);
    llMyPurchaseView = null;
    llMyFeedbackView.setOnClickListener(null);
    llMyFeedbackView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
