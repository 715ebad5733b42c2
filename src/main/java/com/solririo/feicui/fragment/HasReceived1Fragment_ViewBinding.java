/*
 * Connects HasReceived1Fragment's three view fields to views looked up by id under the given root.
 * The constructor fetches the empty-data text, the refresh layout and the list view, each required
 * to exist with the stated type, and unbind sets them back to null. target is nulled on unbind, so
 * a second unbind throws IllegalStateException.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HasReceived1Fragment_ViewBinding implements Unbinder {
  private HasReceived1Fragment target;

  public HasReceived1Fragment_ViewBinding(HasReceived1Fragment target, View source) {
    this.target = target;

    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
  }

  @Override
  public void unbind() {
    HasReceived1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullDataTv = null;
    target.mSmartRefreshLayout = null;
    target.commonListView = null;
  }
}
