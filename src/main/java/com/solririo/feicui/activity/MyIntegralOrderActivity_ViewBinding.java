/*
 * Binds MyIntegralOrderActivity's tab strip and pager to their ids under a root view, and clears
 * them on unbind. With one argument the window's decor view is the root. Each required lookup
 * fails at bind time if its id is missing or the view has another type.
 */
package com.solririo.feicui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.solririo.feicui.R;

public class MyIntegralOrderActivity_ViewBinding implements Unbinder {
  private MyIntegralOrderActivity target;

  @UiThread
  public MyIntegralOrderActivity_ViewBinding(MyIntegralOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralOrderActivity_ViewBinding(MyIntegralOrderActivity target, View source) {
    this.target = target;

    target.myOrderTab = Utils.findRequiredViewAsType(source, R.id.my_order_tab, "field 'myOrderTab'", XTabLayout.class);
    target.myOrderPager = Utils.findRequiredViewAsType(source, R.id.my_order_viewpager, "field 'myOrderPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralOrderActivity target = this.target;
    // Unbinding works once; the next call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderTab = null;
    target.myOrderPager = null;
  }
}
