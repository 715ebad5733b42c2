/*
 * Fills the six display fields of WishesTreasureGoodsActivity from the view tree and sends clicks
 * on the stroll button to its onClick. The button is not stored in the activity. It is kept only
 * here, in strollBtnView, so unbind can remove its listener. unbind nulls the fields and the
 * listener, and a second call throws IllegalStateException.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.solririo.feicui.base.CircleImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public class WishesTreasureGoodsActivity_ViewBinding implements Unbinder {
  private WishesTreasureGoodsActivity target;

  private View strollBtnView;

  /**
   * Searches the whole activity hierarchy by using the window's decor view as the source.
   */
  public WishesTreasureGoodsActivity_ViewBinding(WishesTreasureGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WishesTreasureGoodsActivity_ViewBinding(final WishesTreasureGoodsActivity target,
      View source) {
    this.target = target;

    target.userPhotoImg = Utils.findRequiredViewAsType(source, R.id.user_photo_img, "field 'userPhotoImg'", CircleImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.wishesGoodsImg = Utils.findRequiredViewAsType(source, R.id.wishes_goods_image, "field 'wishesGoodsImg'", RoundedImageView.class);
    target.wishesGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.wishes_goods_name_tv, "field 'wishesGoodsNameTv'", TextView.class);
    target.selectPriceTv = Utils.findRequiredViewAsType(source, R.id.select_price_tv, "field 'selectPriceTv'", TextView.class);
    target.wishesContentTv = Utils.findRequiredViewAsType(source, R.id.wishes_content_tv, "field 'wishesContentTv'", TextView.class);
    View view;
    // Found with findRequiredView, so a layout without stroll_btn fails here with a message naming
    // the onClick method.
    view = Utils.findRequiredView(source, R.id.stroll_btn, "method 'onClick'");
    strollBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WishesTreasureGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above instead of touching
    // cleared views.
    this.target = null;

    target.userPhotoImg = null;
    target.nickNameTv = null;
    target.wishesGoodsImg = null;
    target.wishesGoodsNameTv = null;
    target.selectPriceTv = null;
    target.wishesContentTv = null;

    strollBtnView.setOnClickListener(null);
    strollBtnView = null;
  }
}
