/*
 * Finds the WebView with id web_view in the activity's decor view, or in a given source view, and
 * assigns it to userProtocolWeb. It throws if the view is missing or is not a WebView. unbind
 * clears the field and may run only once.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class AdvBannerActivity_ViewBinding implements Unbinder {
  private AdvBannerActivity target;

  public AdvBannerActivity_ViewBinding(AdvBannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvBannerActivity_ViewBinding(AdvBannerActivity target, View source) {
    this.target = target;

    target.userProtocolWeb = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'userProtocolWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    AdvBannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userProtocolWeb = null;
  }
}
