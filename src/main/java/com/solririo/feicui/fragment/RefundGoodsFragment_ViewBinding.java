/*
 * Sets RefundGoodsFragment's refresh layout, list view and empty-data text from the inflated
 * source view, and unbind clears those fields again. Each view is required, so a missing id or a
 * view of another type makes the constructor throw.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefundGoodsFragment_ViewBinding implements Unbinder {
  private RefundGoodsFragment target;

  public RefundGoodsFragment_ViewBinding(RefundGoodsFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundGoodsFragment target = this.target;
    // target is nulled below, so a second unbind call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.commonListView = null;
    target.nullDataTv = null;
  }
}
