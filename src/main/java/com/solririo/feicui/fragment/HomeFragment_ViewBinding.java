/*
 * Connects HomeFragment's four annotated fields to views in the given root. The constructor looks
 * up each id and assigns the view, failing with an exception that names the field if a view is
 * missing or of the wrong type. unbind sets the fields back to null once.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.solririo.feicui.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.myTab = Utils.findRequiredViewAsType(source, R.id.my_home_tab, "field 'myTab'", XTabLayout.class);
    target.myPager = Utils.findRequiredViewAsType(source, R.id.my_order_viewpager, "field 'myPager'", ViewPager.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.home_search_edt, "field 'searchEdt'", EditText.class);
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must keep track of whether
    // this has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTab = null;
    target.myPager = null;
    target.searchEdt = null;
    target.view_top = null;
  }
}
