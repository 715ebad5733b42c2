/*
 * Binds OrderDetailActivity's annotated view fields. The constructor looks up each field's view by
 * id in a source view and assigns it, and unbind sets those fields back to null. One instance
 * serves one binding, and unbind may be called only once.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Uses the activity window's decor view as the source, so every id is searched for in the whole
   * window.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the given type. The description string names
    // the field in the error raised when either check fails.
    target.receiverTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'receiverTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.receiveAddrTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'receiveAddrTv'", TextView.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", RoundedImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.leaveMsgTv = Utils.findRequiredViewAsType(source, R.id.leave_msg_tv, "field 'leaveMsgTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.copyOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.copy_order_number_tv, "field 'copyOrderNumberTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    // payPriceTv is filled from goods_amount_tv, so the field name and the id name differ here.
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_amount_tv, "field 'payPriceTv'", TextView.class);
    target.totalPayTv = Utils.findRequiredViewAsType(source, R.id.total_cost_tv, "field 'totalPayTv'", TextView.class);
    target.transportFeeTv = Utils.findRequiredViewAsType(source, R.id.transport_feee_tv, "field 'transportFeeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target and clearing it first makes a second unbind call fail with
    // IllegalStateException instead of clearing twice.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.receiverTv = null;
    target.mobileTv = null;
    target.receiveAddrTv = null;
    target.goodsImage = null;
    target.goodsNameTv = null;
    target.goodsPriceTv = null;
    target.leaveMsgTv = null;
    target.orderNumberTv = null;
    target.copyOrderNumberTv = null;
    target.orderTimeTv = null;
    target.payTimeTv = null;
    target.payTypeTv = null;
    target.payPriceTv = null;
    target.totalPayTv = null;
    target.transportFeeTv = null;
  }
}
