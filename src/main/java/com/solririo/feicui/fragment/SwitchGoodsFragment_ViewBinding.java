/*
 * Binds the fragment's refresh layout, list view and empty-text view from the inflated layout, and
 * clears those fields on unbind.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SwitchGoodsFragment_ViewBinding implements Unbinder {
  private SwitchGoodsFragment target;

  public SwitchGoodsFragment_ViewBinding(SwitchGoodsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type; the quoted field
    // name goes into that error.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SwitchGoodsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.commonListView = null;
    target.nullDataTv = null;
  }
}
