/*
 * Binds SolriRioCommunityActivity's refresh layout, list view and empty-state text by id through
 * ButterKnife, and releases them on unbind. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SolriRioCommunityActivity_ViewBinding implements Unbinder {
  private SolriRioCommunityActivity target;

  @UiThread
  public SolriRioCommunityActivity_ViewBinding(SolriRioCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SolriRioCommunityActivity_ViewBinding(SolriRioCommunityActivity target, View source) {
    this.target = target;

    // These are the same ids the goods comment screen uses, bound here to the fields
    // smartRefreshLayout, mCommonLisetView and nullDataTv. The quoted field names appear only in
    // the error thrown when a view is missing or has the wrong type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mCommonLisetView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'mCommonLisetView'", ListView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SolriRioCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views after unbind.
    target.smartRefreshLayout = null;
    target.mCommonLisetView = null;
    target.nullDataTv = null;
  }
}
