/*
 * Finds the refresh layout, the list view and the no-data text by id in the activity's decor view,
 * or in a given source view, and assigns them to AuthenticateCommunityActivity's fields. A view
 * that is missing or of the wrong type makes the constructor throw. unbind nulls all three fields,
 * and calling it again throws IllegalStateException because the target is already null.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuthenticateCommunityActivity_ViewBinding implements Unbinder {
  private AuthenticateCommunityActivity target;

  public AuthenticateCommunityActivity_ViewBinding(AuthenticateCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticateCommunityActivity_ViewBinding(AuthenticateCommunityActivity target,
      View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticateCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.commonListView = null;
    target.nullDataTv = null;
  }
}
