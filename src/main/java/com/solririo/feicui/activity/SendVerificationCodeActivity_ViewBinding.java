/*
 * Attaches SendVerificationCodeActivity's phone field and send button, and routes button clicks to
 * its onClick. unbind nulls both fields and removes the click listener, and it throws if it is
 * called twice.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class SendVerificationCodeActivity_ViewBinding implements Unbinder {
  private SendVerificationCodeActivity target;

  /**
   * Kept so unbind can remove the click listener from the send button.
   */
  private View view7f09025e;

  public SendVerificationCodeActivity_ViewBinding(SendVerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendVerificationCodeActivity_ViewBinding(final SendVerificationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mobile_edt, "field 'mobileEdt'", EditText.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.get_verification_code_tv, "field 'sendCodeTv' and method 'onClick'");
    target.sendCodeTv = Utils.castView(view, R.id.get_verification_code_tv, "field 'sendCodeTv'", TextView.class);
    view7f09025e = view;
    // Repeated taps are dropped until the main thread has handled the current click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendVerificationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEdt = null;
    target.sendCodeTv = null;

    // Clearing the listener drops the reference that the anonymous listener holds to the activity.
    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
  }
}
