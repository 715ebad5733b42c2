/*
 * Binds DiscoveryVideoActivity's RecyclerView field to the view with id discovery_recyclerView
 * through ButterKnife, and clears the field on unbind. The one-argument constructor searches the
 * activity window's decor view.
 */
package com.solririo.feicui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class DiscoveryVideoActivity_ViewBinding implements Unbinder {
  private DiscoveryVideoActivity target;

  @UiThread
  public DiscoveryVideoActivity_ViewBinding(DiscoveryVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryVideoActivity_ViewBinding(DiscoveryVideoActivity target, View source) {
    this.target = target;

    // Fails at once if the view is missing or is not a RecyclerView, rather than leaving the field
    // null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.discovery_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscoveryVideoActivity target = this.target;
    // unbind may run only once; target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
