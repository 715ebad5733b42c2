/*
 * Attaches ServerProtocolActivity's WebView field from the layout, and unbind clears it again. A
 * second unbind throws.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class ServerProtocolActivity_ViewBinding implements Unbinder {
  private ServerProtocolActivity target;

  public ServerProtocolActivity_ViewBinding(ServerProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServerProtocolActivity_ViewBinding(ServerProtocolActivity target, View source) {
    this.target = target;

    target.userProtocolWeb = Utils.findRequiredViewAsType(source, R.id.protocol_web_view, "field 'userProtocolWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    ServerProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field drops the activity's reference to the WebView once the binding is cleared.
    target.userProtocolWeb = null;
  }
}
