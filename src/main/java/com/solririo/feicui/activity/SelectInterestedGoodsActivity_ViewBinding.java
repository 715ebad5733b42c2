/*
 * Attaches SelectInterestedGoodsActivity's list view and confirm button, and routes confirm clicks
 * to its onClick. unbind clears the field and removes the click listener, and it throws if it is
 * called twice.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class SelectInterestedGoodsActivity_ViewBinding implements Unbinder {
  private SelectInterestedGoodsActivity target;

  /**
   * Kept so unbind can remove the click listener from the confirm button.
   */
  private View view7f09016a;

  public SelectInterestedGoodsActivity_ViewBinding(SelectInterestedGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectInterestedGoodsActivity_ViewBinding(final SelectInterestedGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    target.interestedListView = Utils.findRequiredViewAsType(source, R.id.interested_list_view, "field 'interestedListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    view7f09016a = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectInterestedGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interestedListView = null;

    // Removing the listener drops its reference to the activity.
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
