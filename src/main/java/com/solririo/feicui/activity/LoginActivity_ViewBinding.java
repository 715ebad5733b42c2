/*
 * Binds the login screen's views to LoginActivity and sends clicks from four of them to its single
 * onClick method, then undoes that in unbind. The constructor loads a surface view and a checkbox
 * into target fields. Each clickable view is also kept in a field of its own so unbind can later
 * remove its listener. unbind may run only once, and after it the target is no longer referenced.
 */
package com.solririo.feicui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0906e4;

  private View view7f0904c9;

  private View view7f090728;

  private View view7f09035f;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches from the window's decor view, so every id below must exist
    // somewhere in the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.svStart = Utils.findRequiredViewAsType(source, R.id.sv_start, "field 'svStart'", SurfaceView.class);
    target.agreeProtocolChk = Utils.findRequiredViewAsType(source, R.id.agree_protocol_radio, "field 'agreeProtocolChk'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.user_protocol_tv, "method 'onClick'");
    view7f0906e4 = view;
    // DebouncingOnClickListener drops repeat taps that arrive together before doClick runs. All
    // four listeners pass on the clicked view, so onClick must tell the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_protocol_tv, "method 'onClick'");
    view7f0904c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login_btn, "method 'onClick'");
    view7f090728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_login_btn, "method 'onClick'");
    view7f09035f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind call fail here rather than touch fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svStart = null;
    target.agreeProtocolChk = null;

    // Listeners are removed as well as fields cleared, so the anonymous listeners, which capture
    // target, stop pointing at the activity.
    view7f0906e4.setOnClickListener(null);
    view7f0906e4 = null;
    view7f0904c9.setOnClickListener(null);
    view7f0904c9 = null;
    view7f090728.setOnClickListener(null);
    view7f090728 = null;
    view7f09035f.setOnClickListener(null);
    view7f09035f = null;
  }
}
