/*
 * Connects UserCenterActivity's annotated fields and click handler to its layout. The constructor
 * looks up every bound view, assigns it into the activity, and attaches a listener to each
 * clickable view that forwards to target.onClick. It keeps the target and the clickable views so
 * that unbind can later null the activity's fields, detach every listener and refuse a second
 * call.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.solririo.feicui.view.CustomGridView;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields. Setting it to null marks the bindings as
   * cleared.
   */
  private UserCenterActivity target;

  private View view7f09028a;

  private View view7f090289;

  private View view7f09028b;

  private View view7f090286;

  private View view7f090285;

  private View view7f09028c;

  private View view7f090287;

  private View view7f0902e9;

  private View view7f0902e7;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set. Otherwise the required lookups below find nothing and throw.
   */
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks a view up by id and casts it. A missing view or a wrong type
    // throws, and the quoted field name appears in the message.
    target.userLevelImg = Utils.findRequiredViewAsType(source, R.id.user_level_img, "field 'userLevelImg'", ImageView.class);
    target.levelNameTv = Utils.findRequiredViewAsType(source, R.id.level_name_tv, "field 'levelNameTv'", TextView.class);
    target.levelScoreTv = Utils.findRequiredViewAsType(source, R.id.level_score_tv, "field 'levelScoreTv'", TextView.class);
    target.firstLineImg = Utils.findRequiredViewAsType(source, R.id.first_line_img, "field 'firstLineImg'", ImageView.class);
    target.firstIconImg = Utils.findRequiredViewAsType(source, R.id.first_icon_img, "field 'firstIconImg'", ImageView.class);
    target.secondLineImg = Utils.findRequiredViewAsType(source, R.id.second_line_img, "field 'secondLineImg'", ImageView.class);
    target.secondIconImg = Utils.findRequiredViewAsType(source, R.id.second_icon_img, "field 'secondIconImg'", ImageView.class);
    target.thirdLineImg = Utils.findRequiredViewAsType(source, R.id.third_line_img, "field 'thirdLineImg'", ImageView.class);
    target.thirdIconImg = Utils.findRequiredViewAsType(source, R.id.third_icon_img, "field 'thirdIconImg'", ImageView.class);
    target.fourthIConImg = Utils.findRequiredViewAsType(source, R.id.fourth_icon_img, "field 'fourthIConImg'", ImageView.class);
    target.fourthLineImg = Utils.findRequiredViewAsType(source, R.id.fourth_line_img, "field 'fourthLineImg'", ImageView.class);
    target.fifthLineImg = Utils.findRequiredViewAsType(source, R.id.fifth_line_img, "field 'fifthLineImg'", ImageView.class);
    target.currentIntegralTv = Utils.findRequiredViewAsType(source, R.id.current_integral_tv, "field 'currentIntegralTv'", TextView.class);
    target.signFirstDayLayout = Utils.findRequiredViewAsType(source, R.id.sign_first_day_layout, "field 'signFirstDayLayout'", LinearLayout.class);
    target.signSecondDayLayout = Utils.findRequiredViewAsType(source, R.id.sign_second_day_layout, "field 'signSecondDayLayout'", LinearLayout.class);
    target.signThirdDayLayout = Utils.findRequiredViewAsType(source, R.id.sign_third_day_layout, "field 'signThirdDayLayout'", LinearLayout.class);
    target.signForthDayLayout = Utils.findRequiredViewAsType(source, R.id.sign_fourth_day_layout, "field 'signForthDayLayout'", LinearLayout.class);
    target.signFifthDayLayout = Utils.findRequiredViewAsType(source, R.id.sign_fifth_day_layout, "field 'signFifthDayLayout'", LinearLayout.class);
    target.signSixthDayLayout = Utils.findRequiredViewAsType(source, R.id.sign_sixth_day_layout, "field 'signSixthDayLayout'", LinearLayout.class);
    target.signSevenDayLayout = Utils.findRequiredViewAsType(source, R.id.sign_seventh_layout, "field 'signSevenDayLayout'", LinearLayout.class);
    target.customGridView = Utils.findRequiredViewAsType(source, R.id.user_center_list_grid, "field 'customGridView'", CustomGridView.class);
    // The local variable view is reused for each clickable view. It is found with
    // findRequiredView, stored in its own field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.goto_send_msg_tv, "method 'onClick'");
    view7f09028a = view;
    // DebouncingOnClickListener forwards a click only when no other click is still pending on the
    // main thread. This keeps a double tap from, for example, calling finish twice or starting two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_see_live_tv, "method 'onClick'");
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_share_live_tv, "method 'onClick'");
    view7f09028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_invite_register_tv, "method 'onClick'");
    view7f090286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_collect_live_tv, "method 'onClick'");
    view7f090285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The show-goods text is wired the same way as the others, so its taps also reach onClick.
    view = Utils.findRequiredView(source, R.id.goto_show_goods_tv, "method 'onClick'");
    view7f09028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_publish_comments_tv, "method 'onClick'");
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_rule_tv, "method 'onClick'");
    view7f0902e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_mall_tv, "method 'onClick'");
    view7f0902e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second unbind call throws IllegalStateException instead of touching already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call fails the check above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the old view hierarchy, which can
    // then be freed.
    target.userLevelImg = null;
    target.levelNameTv = null;
    target.levelScoreTv = null;
    target.firstLineImg = null;
    target.firstIconImg = null;
    target.secondLineImg = null;
    target.secondIconImg = null;
    target.thirdLineImg = null;
    target.thirdIconImg = null;
    target.fourthIConImg = null;
    target.fourthLineImg = null;
    target.fifthLineImg = null;
    target.currentIntegralTv = null;
    target.signFirstDayLayout = null;
    target.signSecondDayLayout = null;
    target.signThirdDayLayout = null;
    target.signForthDayLayout = null;
    target.signFifthDayLayout = null;
    target.signSixthDayLayout = null;
    target.signSevenDayLayout = null;
    target.customGridView = null;

    // Each listener holds the target, so it is removed from its view before the stored reference
    // is dropped. This releases the activity from the views as well.
    view7f09028a.setOnClickListener(null);
    view7f09028a = null;
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
    view7f090286.setOnClickListener(null);
    view7f090286 = null;
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
    view7f09028c.setOnClickListener(null);
    view7f09028c = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
  }
}
