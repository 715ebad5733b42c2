/*
 * Finds the three views of WaitForDeliver1Fragment by id in the root view and assigns them to its
 * fields. unbind sets them back to null.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitForDeliver1Fragment_ViewBinding implements Unbinder {
    private WaitForDeliver1Fragment target;

    public WaitForDeliver1Fragment_ViewBinding(WaitForDeliver1Fragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing from the layout or
        // the view has another type.
        target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
    }

    @Override
    public void unbind() {
        WaitForDeliver1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw at the check above.
        this.target = null;

        target.nullDataTv = null;
        target.mSmartRefreshLayout = null;
        target.commonListView = null;
    }
}
