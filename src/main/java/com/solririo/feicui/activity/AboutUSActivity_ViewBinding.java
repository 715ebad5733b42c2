/*
 * Binds the web_view view to AboutUSActivity.userProtocolWeb, failing if it is missing or not a
 * WebView, and clears the field on unbind; unbinding twice throws IllegalStateException.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class AboutUSActivity_ViewBinding implements Unbinder {
  private AboutUSActivity target;

  public AboutUSActivity_ViewBinding(AboutUSActivity target) {
    // When no root is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUSActivity_ViewBinding(AboutUSActivity target, View source) {
    this.target = target;

    target.userProtocolWeb = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'userProtocolWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutUSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userProtocolWeb = null;
  }
}
