/*
 * Wires MyVoucherActivity's three annotated view fields to their views by id, and clears them
 * again when unbound.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVoucherActivity_ViewBinding implements Unbinder {
  private MyVoucherActivity target;

  public MyVoucherActivity_ViewBinding(MyVoucherActivity target) {
    // With no source given, the window's decor view is used as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MyVoucherActivity_ViewBinding(MyVoucherActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes this lookup fail, and the quoted field name
    // identifies it.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mCommonLisetView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'mCommonLisetView'", ListView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyVoucherActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mCommonLisetView = null;
    target.nullDataTv = null;
  }
}
