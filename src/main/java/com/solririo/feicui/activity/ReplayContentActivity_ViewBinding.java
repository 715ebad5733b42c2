/*
 * Finds the reply field, the submit button and the length counter in a view tree and stores them
 * in ReplayContentActivity's fields; unbind sets them back to null. Any missing or wrongly typed
 * id fails while the binding is built.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class ReplayContentActivity_ViewBinding implements Unbinder {
  private ReplayContentActivity target;

  /**
   * Searching the decor view means the activity's content view must already be set.
   */
  public ReplayContentActivity_ViewBinding(ReplayContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplayContentActivity_ViewBinding(ReplayContentActivity target, View source) {
    this.target = target;

    target.replayContentEdt = Utils.findRequiredViewAsType(source, R.id.replay_content_edt, "field 'replayContentEdt'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.contentLengthTv = Utils.findRequiredViewAsType(source, R.id.input_content_length, "field 'contentLengthTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplayContentActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replayContentEdt = null;
    target.submitBtn = null;
    target.contentLengthTv = null;
  }
}
