/*
 * Binds MyWalletActivity's tab bar, pager and balance text by id, and sends clicks on three views
 * to its onClick method. unbind undoes both kinds of binding.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.solririo.feicui.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View withdrawApplyView;

  private View withdrawRecordView;

  private View rightView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // The window's decor view is the root for every lookup when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    target.myOrderTab = Utils.findRequiredViewAsType(source, R.id.my_order_tab, "field 'myOrderTab'", XTabLayout.class);
    target.myOrderPager = Utils.findRequiredViewAsType(source, R.id.my_order_viewpager, "field 'myOrderPager'", ViewPager.class);
    target.walletBalanceTv = Utils.findRequiredViewAsType(source, R.id.wallet_balance_tv, "field 'walletBalanceTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.withdraw_apply_tv, "method 'onClick'");
    withdrawApplyView = view;
    // ButterKnife's debouncing listener forwards the click to target.onClick but drops a repeat
    // click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_record_tv, "method 'onClick'");
    withdrawRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_tv is sent to the same onClick method as the two withdrawal buttons.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderTab = null;
    target.myOrderPager = null;
    target.walletBalanceTv = null;

    // The listeners are removed so these views no longer hold callbacks into the activity after
    // unbinding.
    withdrawApplyView.setOnClickListener(null);
    withdrawApplyView = null;
    withdrawRecordView.setOnClickListener(null);
    withdrawRecordView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
