/*
 * Finds the address list and its refresh layout in a view tree and stores them in
 * ReceiveAddrActivity, then sends taps on the right title text to the activity's onclick method.
 * The tapped view is kept in rightTvView so that unbind can detach its listener after clearing the
 * fields. A missing or wrongly typed view fails while the binding is built.
 */
package com.solririo.feicui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReceiveAddrActivity_ViewBinding implements Unbinder {
  private ReceiveAddrActivity target;

  private View rightTvView;

  public ReceiveAddrActivity_ViewBinding(ReceiveAddrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveAddrActivity_ViewBinding(final ReceiveAddrActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onclick'");
    rightTvView = view;
    // The debouncing listener filters out rapid repeated taps before it calls onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveAddrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops the click callback's hold on the activity. A second unbind never
    // reaches this line, because the null check above throws first.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
