/*
 * Fills the fragment's three view fields by id from the inflated root view and sets them back to
 * null on unbind. Each lookup is required, so a view that is missing or of the wrong type fails at
 * bind time rather than on first use.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.solririo.feicui.view.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EarnRankListFragment_ViewBinding implements Unbinder {
  private EarnRankListFragment target;

  public EarnRankListFragment_ViewBinding(EarnRankListFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mCommonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'mCommonListView'", ListViewForScrollView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EarnRankListFragment target = this.target;
    // A second unbind throws. The target is cleared before the fields are nulled, so the fields
    // are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mCommonListView = null;
    target.nullDataTv = null;
  }
}
