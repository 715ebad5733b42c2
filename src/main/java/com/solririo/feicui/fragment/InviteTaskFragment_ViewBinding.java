/*
 * Finds the refresh layout, the list view and the empty-data text in the root view by id and type,
 * and assigns them to the fragment's fields; unbind sets them back to null. A missing or mistyped
 * view makes findRequiredViewAsType fail, and a second unbind throws because target is already
 * null.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteTaskFragment_ViewBinding implements Unbinder {
  private InviteTaskFragment target;

  public InviteTaskFragment_ViewBinding(InviteTaskFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mCommonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'mCommonListView'", ListView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    target.smartRefreshLayout = null;
    target.mCommonListView = null;
    target.nullDataTv = null;
  }
}
