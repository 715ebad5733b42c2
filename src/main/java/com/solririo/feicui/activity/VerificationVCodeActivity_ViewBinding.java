/*
 * Binds the verification screen's views into a VerificationVCodeActivity, sends clicks on three
 * text views to its onClick, and undoes all of this in unbind. The constructor looks up each
 * required view in the source tree and stores it in the target's fields. The lookup fails if a
 * view is missing or has the wrong type. The three clickable views are also kept here so unbind
 * can detach their listeners. unbind may run only once, because a second call finds target already
 * cleared and throws.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.solririo.feicui.utils.view.CodeEditText;

public class VerificationVCodeActivity_ViewBinding implements Unbinder {
  private VerificationVCodeActivity target;

  private View anewGetTvView;

  private View completeTvView;

  private View goToWechatLoginTvView;

  /**
   * Uses the window's decor view as the source, so every id is searched in the activity's whole
   * view hierarchy.
   */
  public VerificationVCodeActivity_ViewBinding(VerificationVCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationVCodeActivity_ViewBinding(final VerificationVCodeActivity target,
      View source) {
    this.target = target;

    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", EditText.class);
    target.et4 = Utils.findRequiredViewAsType(source, R.id.et4, "field 'et4'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", CodeEditText.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    View view;
    // The view is looked up once and then cast, because it serves both as a field and as a click
    // source; the description string names both so a failed lookup reports each use.
    view = Utils.findRequiredView(source, R.id.anew_get_tv, "field 'anewGetTv' and method 'onClick'");
    target.anewGetTv = Utils.castView(view, R.id.anew_get_tv, "field 'anewGetTv'", TextView.class);
    anewGetTvView = view;
    // DebouncingOnClickListener forwards to doClick; all three listeners call the same
    // target.onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_tv, "field 'completeTv' and method 'onClick'");
    target.completeTv = Utils.castView(view, R.id.complete_tv, "field 'completeTv'", TextView.class);
    completeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_weichat_login_tv, "field 'goToWechatLoginTv' and method 'onClick'");
    target.goToWechatLoginTv = Utils.castView(view, R.id.goto_weichat_login_tv, "field 'goToWechatLoginTv'", TextView.class);
    goToWechatLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationVCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind hit the null check above.
    this.target = null;

    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.et4 = null;
    target.etCode = null;
    target.mobileTv = null;
    target.anewGetTv = null;
    target.completeTv = null;
    target.goToWechatLoginTv = null;

    // Listeners are removed so these views stop holding the anonymous classes that capture the
    // activity.
    anewGetTvView.setOnClickListener(null);
    anewGetTvView = null;
    completeTvView.setOnClickListener(null);
    completeTvView = null;
    goToWechatLoginTvView.setOnClickListener(null);
    goToWechatLoginTvView = null;
  }
}
