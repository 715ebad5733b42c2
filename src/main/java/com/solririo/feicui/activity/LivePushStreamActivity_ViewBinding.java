/*
 * Routes taps on ten views of the push-stream screen to LivePushStreamActivity.onClick, and unbind
 * removes those listeners again. No view is assigned to an activity field; each found view is kept
 * here only so unbind can reach it. Every lookup is required, so a layout lacking any of the ten
 * ids throws during construction with the quoted description, and listeners set before the failing
 * lookup stay attached.
 */
package com.solririo.feicui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

/** Written by hand in the generated style: routes the screen's @OnClick ids to onClick. */
public class LivePushStreamActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound flag: unbind clears it, and a second call then throws.
   */
  private LivePushStreamActivity target;
  private View view_liveOptionImg;
  private View view_switchCameraBtn;
  private View view_switchScreenBtn;
  private View view_settingBeautifyBtn;
  private View view_closeBeautifyTv;
  private View view_closePusherImg;
  private View view_btnStartPush;
  private View view_stopLiveTv;
  private View view_clearScreenTv;
  private View view_realOnlineUserTv;

  public LivePushStreamActivity_ViewBinding(LivePushStreamActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LivePushStreamActivity_ViewBinding(final LivePushStreamActivity target, View source) {
    this.target = target;

    View view;
    // All ten listeners call the same target.onClick with the tapped view, so that one method
    // receives every tap from this screen.
    view = Utils.findRequiredView(source, R.id.live_option_img, "method 'onClick'");
    view_liveOptionImg = view;
    // Debounced by Butter Knife: a tap that arrives before clicks are re-enabled after the
    // previous one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_camera_btn, "method 'onClick'");
    view_switchCameraBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_screen_btn, "method 'onClick'");
    view_switchScreenBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_beautify_btn, "method 'onClick'");
    view_settingBeautifyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_beautify_tv, "method 'onClick'");
    view_closeBeautifyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_pusher_img, "method 'onClick'");
    view_closePusherImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnStartPush is referenced by its camel-case id exactly as declared in R.
    view = Utils.findRequiredView(source, R.id.btnStartPush, "method 'onClick'");
    view_btnStartPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_live_tv, "method 'onClick'");
    view_stopLiveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_screen_tv, "method 'onClick'");
    view_clearScreenTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_online_user_tv, "method 'onClick'");
    view_realOnlineUserTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No local copy of target is taken, unlike the other bindings, because no activity fields need
    // clearing here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped, so none of the ten views keeps
    // pointing at the activity.
    view_liveOptionImg.setOnClickListener(null);
    view_liveOptionImg = null;
    view_switchCameraBtn.setOnClickListener(null);
    view_switchCameraBtn = null;
    view_switchScreenBtn.setOnClickListener(null);
    view_switchScreenBtn = null;
    view_settingBeautifyBtn.setOnClickListener(null);
    view_settingBeautifyBtn = null;
    view_closeBeautifyTv.setOnClickListener(null);
    view_closeBeautifyTv = null;
    view_closePusherImg.setOnClickListener(null);
    view_closePusherImg = null;
    view_btnStartPush.setOnClickListener(null);
    view_btnStartPush = null;
    view_stopLiveTv.setOnClickListener(null);
    view_stopLiveTv = null;
    view_clearScreenTv.setOnClickListener(null);
    view_clearScreenTv = null;
    view_realOnlineUserTv.setOnClickListener(null);
    view_realOnlineUserTv = null;
  }
}
