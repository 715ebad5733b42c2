/*
 * Fills the fragment's refresh layout, list and empty-text fields by id from the root view and
 * sets them back to null on unbind. Each lookup is required, so a view that is missing or of the
 * wrong type fails when the binding is made.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FocusedLiveRoomFragment_ViewBinding implements Unbinder {
  private FocusedLiveRoomFragment target;

  public FocusedLiveRoomFragment_ViewBinding(FocusedLiveRoomFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FocusedLiveRoomFragment target = this.target;
    // Unbinding a second time throws, because the first unbind has already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.commonListView = null;
    target.nullDataTv = null;
  }
}
