/*
 * Connects HomeAuthenticateFragment to its inflated layout. The constructor finds six views by id
 * and stores them in the fragment's fields. It then gives four image views a debouncing click
 * listener that passes each click to the fragment's onClick. The four clickable views are kept in
 * fields so unbind can remove their listeners. unbind clears the target, nulls the six fragment
 * fields and removes the listeners, and can succeed only once.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.solririo.feicui.view.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class HomeAuthenticateFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second unbind sees null and throws IllegalStateException.
   */
  private HomeAuthenticateFragment target;

  private View view2131297447;

  private View view2131296417;

  private View view2131296416;

  private View view2131296420;

  public HomeAuthenticateFragment_ViewBinding(final HomeAuthenticateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // given field name is used in the error message.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.communityListView = Utils.findRequiredViewAsType(source, R.id.community_list_view, "field 'communityListView'", ListViewForScrollView.class);
    target.authenticateListView = Utils.findRequiredViewAsType(source, R.id.authenticate_live_list_view, "field 'authenticateListView'", ListViewForScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.treasure_banner, "field 'banner'", XBanner.class);
    target.authenticateNumberTv = Utils.findRequiredViewAsType(source, R.id.authenticate_number_tv, "field 'authenticateNumberTv'", TextView.class);
    target.authenticateCustomerNumberTv = Utils.findRequiredViewAsType(source, R.id.cumulative_customer_tv, "field 'authenticateCustomerNumberTv'", TextView.class);
    // Each clickable view is kept in its own field before its listener is set, because unbind
    // needs these references.
    view = Utils.findRequiredView(source, R.id.picture_authenticate_img, "method 'onClick'");
    view2131297447 = view;
    // DebouncingOnClickListener suppresses clicks that follow one another in quick succession, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authenticate_coup_img, "method 'onClick'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authenticate_community_img, "method 'onClick'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authenticate_report_img, "method 'onClick'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeAuthenticateFragment target = this.target;
    // Stops a second unbind, since the fields below would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.communityListView = null;
    target.authenticateListView = null;
    target.banner = null;
    target.authenticateNumberTv = null;
    target.authenticateCustomerNumberTv = null;

    // Removing each listener drops the view's reference back to the fragment through target.
    view2131297447.setOnClickListener(null);
    view2131297447 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
  }
}
