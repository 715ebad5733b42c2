/*
 * Finds the tab layout with id my_order_tab and the pager with id my_order_viewpager in the
 * activity's decor view, or in a given source view, and assigns them to AfterSaleActivity's
 * fields. It throws if either view is missing or of another type. unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.solririo.feicui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.solririo.feicui.R;

public class AfterSaleActivity_ViewBinding implements Unbinder {
  private AfterSaleActivity target;

  public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleActivity_ViewBinding(AfterSaleActivity target, View source) {
    this.target = target;

    target.myOrderTab = Utils.findRequiredViewAsType(source, R.id.my_order_tab, "field 'myOrderTab'", XTabLayout.class);
    target.myOrderPager = Utils.findRequiredViewAsType(source, R.id.my_order_viewpager, "field 'myOrderPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AfterSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderTab = null;
    target.myOrderPager = null;
  }
}
