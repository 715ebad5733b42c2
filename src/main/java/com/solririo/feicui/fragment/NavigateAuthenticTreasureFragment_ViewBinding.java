/*
 * Connects NavigateAuthenticTreasureFragment to its inflated layout: the constructor looks up each
 * required view by id, stores six view fields on the fragment, and routes clicks on four image
 * views to its onClick through DebouncingOnClickListener. unbind reverses this by nulling those
 * fields and removing the listeners, and it may run only once.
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

public class NavigateAuthenticTreasureFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private NavigateAuthenticTreasureFragment target;

  /**
   * The four click views are kept so unbind can remove their listeners after the fragment's own
   * fields are cleared.
   */
  private View pictureAuthenticateView;
  private View authenticateCoupView;
  private View authenticateCommunityView;
  private View authenticateReportView;

  public NavigateAuthenticTreasureFragment_ViewBinding(final NavigateAuthenticTreasureFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout change fails at bind time instead of leaving a null field.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.communityListView = Utils.findRequiredViewAsType(source, R.id.community_list_view, "field 'communityListView'", ListViewForScrollView.class);
    target.authenticateListView = Utils.findRequiredViewAsType(source, R.id.authenticate_live_list_view, "field 'authenticateListView'", ListViewForScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.treasure_banner, "field 'banner'", XBanner.class);
    target.authenticateNumberTv = Utils.findRequiredViewAsType(source, R.id.authenticate_number_tv, "field 'authenticateNumberTv'", TextView.class);
    target.authenticateCustomerNumberTv = Utils.findRequiredViewAsType(source, R.id.cumulative_customer_tv, "field 'authenticateCustomerNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.picture_authenticate_img, "method 'onClick'");
    pictureAuthenticateView = view;
    // Each listener forwards the clicked view, so onClick can tell the four buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.authenticate_coup_img, "method 'onClick'");
    authenticateCoupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.authenticate_community_img, "method 'onClick'");
    authenticateCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.authenticate_report_img, "method 'onClick'");
    authenticateReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NavigateAuthenticTreasureFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so later code sees null rather than views of a destroyed
    // layout.
    target.mSmartRefreshLayout = null;
    target.communityListView = null;
    target.authenticateListView = null;
    target.banner = null;
    target.authenticateNumberTv = null;
    target.authenticateCustomerNumberTv = null;

    pictureAuthenticateView.setOnClickListener(null);
    pictureAuthenticateView = null;
    authenticateCoupView.setOnClickListener(null);
    authenticateCoupView = null;
    authenticateCommunityView.setOnClickListener(null);
    authenticateCommunityView = null;
    authenticateReportView.setOnClickListener(null);
    authenticateReportView = null;
  }
}
