/*
 * Looks up the sixteen views the confirm-order activity marks with @BindView, searching a root
 * view by id and assigning each to its field. unbind nulls every one of them. Several fields keep
 * names that differ from their ids, such as select_address for selectAddressTv, name_tv for
 * receiverNameTv, goods_total_price_tv for payPriceTv and many_times_pay for manTimesPayRad, so a
 * layout change must keep those ids.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class IntegralOrderConfirmActivity_ViewBinding implements Unbinder {
  private IntegralOrderConfirmActivity target;

  public IntegralOrderConfirmActivity_ViewBinding(IntegralOrderConfirmActivity target) {
    // Defaults the root to the window's decor view, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralOrderConfirmActivity_ViewBinding(IntegralOrderConfirmActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, quoting the field name in the message, if the id is absent or the view
    // is not the given class. Binding therefore stops at the first mismatch.
    target.selectAddressLayout = Utils.findRequiredViewAsType(source, R.id.select_address_layout, "field 'selectAddressLayout'", RelativeLayout.class);
    target.selectAddressTv = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'selectAddressTv'", TextView.class);
    target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'receiverNameTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detailAddressTv'", TextView.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", RoundedImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_total_price_tv, "field 'payPriceTv'", TextView.class);
    target.leaveMsgEdt = Utils.findRequiredViewAsType(source, R.id.leave_msg_edt, "field 'leaveMsgEdt'", EditText.class);
    target.rechargeTypeRad = Utils.findRequiredViewAsType(source, R.id.recharge_type_radgroup, "field 'rechargeTypeRad'", RadioGroup.class);
    target.wechatPayRad = Utils.findRequiredViewAsType(source, R.id.wechat_pay, "field 'wechatPayRad'", RadioButton.class);
    target.aliPayRad = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'aliPayRad'", RadioButton.class);
    target.bankcardPayRad = Utils.findRequiredViewAsType(source, R.id.bankcard_pay, "field 'bankcardPayRad'", RadioButton.class);
    target.manTimesPayRad = Utils.findRequiredViewAsType(source, R.id.many_times_pay, "field 'manTimesPayRad'", RadioButton.class);
    target.submitOrderTv = Utils.findRequiredViewAsType(source, R.id.submit_order_tv, "field 'submitOrderTv'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralOrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so calling unbind twice throws
    // instead of silently succeeding.
    this.target = null;

    // Every bound field is set back to null so the activity keeps no views after unbinding.
    target.selectAddressLayout = null;
    target.selectAddressTv = null;
    target.receiverNameTv = null;
    target.mobileTv = null;
    target.detailAddressTv = null;
    target.goodsImage = null;
    target.goodsNameTv = null;
    target.goodsPriceTv = null;
    target.payPriceTv = null;
    target.leaveMsgEdt = null;
    target.rechargeTypeRad = null;
    target.wechatPayRad = null;
    target.aliPayRad = null;
    target.bankcardPayRad = null;
    target.manTimesPayRad = null;
    target.submitOrderTv = null;
  }
}
