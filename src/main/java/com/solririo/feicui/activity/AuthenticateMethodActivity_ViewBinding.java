/*
 * Butter Knife binding that finds the WebView by id in a root view and assigns it to the
 * activity's myKeyWeb field. unbind clears the field and can run only once.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class AuthenticateMethodActivity_ViewBinding implements Unbinder {
  private AuthenticateMethodActivity target;

  public AuthenticateMethodActivity_ViewBinding(AuthenticateMethodActivity target) {
    // The window's decor view serves as the root used for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticateMethodActivity_ViewBinding(AuthenticateMethodActivity target, View source) {
    this.target = target;

    target.myKeyWeb = Utils.findRequiredViewAsType(source, R.id.my_key_web, "field 'myKeyWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    AuthenticateMethodActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myKeyWeb = null;
  }
}
