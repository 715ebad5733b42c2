/*
 * Routes clicks on AliRtcChatActivity's start-push button and close image to the activity's
 * onClick through debouncing listeners. Each view is kept here so that unbind can detach its
 * listener again. Views are looked up under the window's decor view unless a root is passed in,
 * and unbind may run only once.
 */
package com.solririo.feicui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class AliRtcChatActivity_ViewBinding implements Unbinder {
  private AliRtcChatActivity target;

  private View startPushView;

  private View closePusherView;

  public AliRtcChatActivity_ViewBinding(AliRtcChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AliRtcChatActivity_ViewBinding(final AliRtcChatActivity target, View source) {
    this.target = target;

    View view;
    // The activity gets no field for this view, so it is held only here, where unbind can reach
    // it.
    view = Utils.findRequiredView(source, R.id.btnStartPush, "method 'onClick'");
    startPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_pusher_img, "method 'onClick'");
    closePusherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AliRtcChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before detaching makes a second unbind call fail at the null check above.
    this.target = null;

    startPushView.setOnClickListener(null);
    startPushView = null;
    closePusherView.setOnClickListener(null);
    closePusherView = null;
  }
}
