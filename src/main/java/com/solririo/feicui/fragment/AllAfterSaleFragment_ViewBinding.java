/*
 * Fills AllAfterSaleFragment's three view fields from the inflated view and clears them again. The
 * constructor looks up each id as a required view of the given type. unbind nulls the fields and
 * the stored target, so a second unbind throws IllegalStateException.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllAfterSaleFragment_ViewBinding implements Unbinder {
  private AllAfterSaleFragment target;

  public AllAfterSaleFragment_ViewBinding(AllAfterSaleFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised if the view is missing.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AllAfterSaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.commonListView = null;
    target.nullDataTv = null;
  }
}
