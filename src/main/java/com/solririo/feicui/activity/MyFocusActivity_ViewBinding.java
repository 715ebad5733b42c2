/*
 * Binds MyFocusActivity's tab strip and pager to their ids under a root view and clears them on
 * unbind. The one-argument constructor uses the window's decor view as the root, and each required
 * lookup fails if the id is missing or has the wrong type.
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

public class MyFocusActivity_ViewBinding implements Unbinder {
  private MyFocusActivity target;

  @UiThread
  public MyFocusActivity_ViewBinding(MyFocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFocusActivity_ViewBinding(MyFocusActivity target, View source) {
    this.target = target;

    target.myOrderTab = Utils.findRequiredViewAsType(source, R.id.my_focus_tab, "field 'myOrderTab'", XTabLayout.class);
    target.myOrderPager = Utils.findRequiredViewAsType(source, R.id.my_focus_viewpager, "field 'myOrderPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderTab = null;
    target.myOrderPager = null;
  }
}
