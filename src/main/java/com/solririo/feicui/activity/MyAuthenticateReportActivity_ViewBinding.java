/*
 * Binds MyAuthenticateReportActivity's refresh layout, list and empty-data text to their ids under
 * a root view, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as that root. Each lookup is required, so a missing id or wrong view type fails at
 * bind time.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAuthenticateReportActivity_ViewBinding implements Unbinder {
  private MyAuthenticateReportActivity target;

  @UiThread
  public MyAuthenticateReportActivity_ViewBinding(MyAuthenticateReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuthenticateReportActivity_ViewBinding(MyAuthenticateReportActivity target, View source
      ) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuthenticateReportActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used even though the view fields are
    // still being reset.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.commonListView = null;
    target.nullDataTv = null;
  }
}
