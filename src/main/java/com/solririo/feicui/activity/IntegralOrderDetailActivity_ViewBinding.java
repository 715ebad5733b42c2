/*
 * Connects IntegralOrderDetailActivity's view fields to the widgets in its layout and releases
 * them again. A constructor looks up each widget by id under a root view, checks its class and
 * stores it in the matching field. unbind clears the fields so the views are no longer held, and
 * it can run only once per binding.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class IntegralOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private IntegralOrderDetailActivity target;

  public IntegralOrderDetailActivity_ViewBinding(IntegralOrderDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralOrderDetailActivity_ViewBinding(IntegralOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that error.
    target.receiverTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'receiverTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.receiveAddrTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'receiveAddrTv'", TextView.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", RoundedImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.expressNumberTv = Utils.findRequiredViewAsType(source, R.id.express_number_tv, "field 'expressNumberTv'", TextView.class);
    target.copyOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.copy_order_number_tv, "field 'copyOrderNumberTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_amount_tv, "field 'payPriceTv'", TextView.class);
    target.noteInfoTv = Utils.findRequiredViewAsType(source, R.id.note_info_tv, "field 'noteInfoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralOrderDetailActivity target = this.target;
    // A second call to unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the activity even while the
    // views are being released.
    this.target = null;

    target.receiverTv = null;
    target.mobileTv = null;
    target.receiveAddrTv = null;
    target.goodsImage = null;
    target.goodsNameTv = null;
    target.expressNumberTv = null;
    target.copyOrderNumberTv = null;
    target.orderTimeTv = null;
    target.orderStatusTv = null;
    target.payPriceTv = null;
    target.noteInfoTv = null;
  }
}
