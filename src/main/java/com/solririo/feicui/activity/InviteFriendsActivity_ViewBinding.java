/*
 * Connects InviteFriendsActivity to its layout. The constructor assigns seven view fields, one of
 * which also takes a click, and sends taps on four more views to the same onClick. Every lookup is
 * required, so a missing id throws at bind time with the quoted description. unbind nulls the
 * fields, detaches all five listeners and marks itself spent by clearing target, so the activity
 * keeps no view references.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.solririo.feicui.R;
import com.solririo.feicui.view.CustomViewPager;

/**
 * Binds the invite-rebate screen's views into its fields and sends its five clicks to
 * target.onClick. Each clicked view is kept so unbind can detach its listener.
 */
public class InviteFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws instead of clearing twice.
   */
  private InviteFriendsActivity target;

  private View productEncodingView;

  private View gotoWithdrawTvView;

  private View sendToFriendsTvView;

  private View sendToCircleTvView;

  private View rewardRuleTvView;

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // The decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // The three totals are bound as plain TextViews; findRequiredViewAsType throws if the found
    // view has another type.
    target.totalReturnTv = Utils.findRequiredViewAsType(source, R.id.total_return_tv, "field 'totalReturnTv'", TextView.class);
    target.canWithDrawTv = Utils.findRequiredViewAsType(source, R.id.can_withdraw_tv, "field 'canWithDrawTv'", TextView.class);
    target.totalWithDrawTv = Utils.findRequiredViewAsType(source, R.id.total_withdraw_tv, "field 'totalWithDrawTv'", TextView.class);
    // productEncoding is both a field and a click target, so the found view is cast for the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.product_encoding, "field 'productEncoding' and method 'onClick'");
    target.productEncoding = Utils.castView(view, R.id.product_encoding, "field 'productEncoding'", TextView.class);
    productEncodingView = view;
    // Debounced: a tap that arrives before Butter Knife re-enables clicks is dropped, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The scroll view, tab strip and pager are bound as fields only and take no click here.
    target.inviteScrollview = Utils.findRequiredViewAsType(source, R.id.invite_scrollview, "field 'inviteScrollview'", ScrollView.class);
    target.inviteTab = Utils.findRequiredViewAsType(source, R.id.invite_tab, "field 'inviteTab'", XTabLayout.class);
    target.inviteViewPager = Utils.findRequiredViewAsType(source, R.id.my_invite_viewpager, "field 'inviteViewPager'", CustomViewPager.class);
    // The next four views have no field; each is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.goto_withdraw_tv, "method 'onClick'");
    gotoWithdrawTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_to_friends_tv, "method 'onClick'");
    sendToFriendsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_to_circle_tv, "method 'onClick'");
    sendToCircleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_rule_tv, "method 'onClick'");
    rewardRuleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // Throws on a second call, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalReturnTv = null;
    target.canWithDrawTv = null;
    target.totalWithDrawTv = null;
    target.productEncoding = null;
    target.inviteScrollview = null;
    target.inviteTab = null;
    target.inviteViewPager = null;

    // Detaching the listeners means the views no longer reference this binding and, through it,
    // the activity.
    productEncodingView.setOnClickListener(null);
    productEncodingView = null;
    gotoWithdrawTvView.setOnClickListener(null);
    gotoWithdrawTvView = null;
    sendToFriendsTvView.setOnClickListener(null);
    sendToFriendsTvView = null;
    sendToCircleTvView.setOnClickListener(null);
    sendToCircleTvView = null;
    rewardRuleTvView.setOnClickListener(null);
    rewardRuleTvView = null;
  }
}
