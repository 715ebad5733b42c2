/*
 * Binds a UserSettingActivity to views in its window. The exit-account button and the
 * current-version text view are stored into the activity's own fields, and eight clickable views
 * each get a debouncing listener that passes the click to the activity's single onClick method.
 * The binder keeps its own reference to each of those eight views so that unbind can detach their
 * listeners later. Construct it after the activity's layout is set, and call unbind at most once.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as proof that the bindings were already cleared.
   */
  private UserSettingActivity target;

  private View exitAccountBtnView;

  private View myReceiveAddressView;

  private View questionFeedbackView;

  private View clearCacheAddressView;

  private View aboutUsLayoutView;

  private View unregisterAccountBtnView;

  private View serverProTvView;

  private View privacyProTvView;

  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Searches from the window's decor view, so any view in the window can be found, but only once
    // the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.exit_account_btn, "field 'exitAccountBtn' and method 'onClick'");
    target.exitAccountBtn = Utils.castView(view, R.id.exit_account_btn, "field 'exitAccountBtn'", Button.class);
    exitAccountBtnView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // dispatched, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound view calls this same onClick, which has to tell them apart by the clicked
        // view's id.
        target.onClick(clicked);
      }
    });
    target.currentVersionTv = Utils.findRequiredViewAsType(source, R.id.current_verion_tv, "field 'currentVersionTv'", TextView.class);
    // This view only carries a click handler, so no activity field is set and the reference is
    // kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.my_receive_address, "method 'onClick'");
    myReceiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_feedback, "method 'onClick'");
    questionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_address, "method 'onClick'");
    clearCacheAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_layout, "method 'onClick'");
    aboutUsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unregister_account_btn, "method 'onClick'");
    unregisterAccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.server_pro_tv, "method 'onClick'");
    serverProTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_pro_tv, "method 'onClick'");
    privacyProTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // A second unbind, or one after a failed bind, ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so the guard above holds even if a later step throws.
    this.target = null;

    target.exitAccountBtn = null;
    target.currentVersionTv = null;

    // Removing each listener drops its hidden reference to the activity, so the views no longer
    // keep the activity alive.
    exitAccountBtnView.setOnClickListener(null);
    exitAccountBtnView = null;
    myReceiveAddressView.setOnClickListener(null);
    myReceiveAddressView = null;
    questionFeedbackView.setOnClickListener(null);
    questionFeedbackView = null;
    clearCacheAddressView.setOnClickListener(null);
    clearCacheAddressView = null;
    aboutUsLayoutView.setOnClickListener(null);
    aboutUsLayoutView = null;
    unregisterAccountBtnView.setOnClickListener(null);
    unregisterAccountBtnView = null;
    serverProTvView.setOnClickListener(null);
    serverProTvView = null;
    privacyProTvView.setOnClickListener(null);
    privacyProTvView = null;
  }
}
