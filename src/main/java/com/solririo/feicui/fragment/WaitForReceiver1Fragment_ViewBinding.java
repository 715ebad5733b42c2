/*
 * Connects the three view fields of WaitForReceiver1Fragment to views in its layout and clears
 * them again. The constructor looks each id up under the given root view and casts the view to the
 * field's type. ButterKnife's findRequiredViewAsType throws if a view is absent. unbind nulls the
 * fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitForReceiver1Fragment_ViewBinding implements Unbinder {
    private WaitForReceiver1Fragment target;

    public WaitForReceiver1Fragment_ViewBinding(WaitForReceiver1Fragment target, View source) {
        this.target = target;

        target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
    }

    @Override
    public void unbind() {
        WaitForReceiver1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nullDataTv = null;
        target.mSmartRefreshLayout = null;
        target.commonListView = null;
    }
}
