/*
 * Binds the empty-state text, refresh layout and list view of WithDrawRecordActivity from its view
 * tree, with no click handlers, and clears those three fields on unbind. Each lookup throws an
 * exception naming the field if the id is missing or has the wrong type. A second unbind throws
 * because target is already null.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithDrawRecordActivity_ViewBinding implements Unbinder {
  private WithDrawRecordActivity target;

  /**
   * Uses the window's decor view, so ids are found anywhere in the activity's layout.
   */
  public WithDrawRecordActivity_ViewBinding(WithDrawRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawRecordActivity_ViewBinding(WithDrawRecordActivity target, View source) {
    this.target = target;

    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
  }

  @Override
  public void unbind() {
    WithDrawRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullDataTv = null;
    target.mSmartRefreshLayout = null;
    target.commonListView = null;
  }
}
