/*
 * Binds the privacy screen's WebView with id web_view into the activity's userProtocolWeb field,
 * searching the window's decor view when no root is given. unbind nulls the field and throws if
 * called twice.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class PrivacyStrategyActivity_ViewBinding implements Unbinder {
  private PrivacyStrategyActivity target;

  @UiThread
  public PrivacyStrategyActivity_ViewBinding(PrivacyStrategyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyStrategyActivity_ViewBinding(PrivacyStrategyActivity target, View source) {
    this.target = target;

    // Throws if web_view is missing from the root or is not a WebView.
    target.userProtocolWeb = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'userProtocolWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyStrategyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userProtocolWeb = null;
  }
}
