/*
 * Fills an AuctionAmountFragment's no-data text, refresh layout and list view from views found by
 * id in a source view, and sets them back to null in unbind. A missing id or a view of another
 * type makes the lookup throw, naming the quoted field.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuctionAmountFragment_ViewBinding implements Unbinder {
  private AuctionAmountFragment target;

  public AuctionAmountFragment_ViewBinding(AuctionAmountFragment target, View source) {
    this.target = target;

    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
  }

  @Override
  public void unbind() {
    AuctionAmountFragment target = this.target;
    // Nulling target on the first unbind makes a repeated call throw rather than clear the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullDataTv = null;
    target.mSmartRefreshLayout = null;
    target.commonListView = null;
  }
}
