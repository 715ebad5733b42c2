/*
 * Loads the six view fields of LuckyTurntableActivity from its layout and clears them again in
 * unbind. No click listeners are attached here; the activity sets its own. A second unbind throws,
 * because the target reference is cleared first.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class LuckyTurntableActivity_ViewBinding implements Unbinder {
  private LuckyTurntableActivity target;

  public LuckyTurntableActivity_ViewBinding(LuckyTurntableActivity target) {
    // Searching from the window's decor view means the ids are looked up across the whole inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public LuckyTurntableActivity_ViewBinding(LuckyTurntableActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so layout and field types must stay in step.
    target.flickerPictureImg = Utils.findRequiredViewAsType(source, R.id.flicker_picture_img, "field 'flickerPictureImg'", ImageView.class);
    target.startRotateImg = Utils.findRequiredViewAsType(source, R.id.start_rotate_img, "field 'startRotateImg'", ImageView.class);
    target.rotatePrizeImg = Utils.findRequiredViewAsType(source, R.id.rotate_prize_img, "field 'rotatePrizeImg'", ImageView.class);
    target.shareToWeChatImg = Utils.findRequiredViewAsType(source, R.id.share_to_wechat_img, "field 'shareToWeChatImg'", ImageView.class);
    target.backToImg = Utils.findRequiredViewAsType(source, R.id.back_to_img, "field 'backToImg'", ImageView.class);
    target.luckDrawNumberTv = Utils.findRequiredViewAsType(source, R.id.remain_times_tv, "field 'luckDrawNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LuckyTurntableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are cleared; the views themselves stay in the window.
    target.flickerPictureImg = null;
    target.startRotateImg = null;
    target.rotatePrizeImg = null;
    target.shareToWeChatImg = null;
    target.backToImg = null;
    target.luckDrawNumberTv = null;
  }
}
