/*
 * Butter Knife binding for BankCardTransferActivity. The constructor looks up eight TextViews by
 * id in a root view and assigns them to the activity's fields. unbind nulls all of them.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class BankCardTransferActivity_ViewBinding implements Unbinder {
  private BankCardTransferActivity target;

  /**
   * With no explicit root, the activity's window decor view is searched.
   */
  public BankCardTransferActivity_ViewBinding(BankCardTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardTransferActivity_ViewBinding(BankCardTransferActivity target, View source) {
    this.target = target;

    // Each lookup is "required", and the quoted field name identifies the field when a view is
    // missing or of the wrong type.
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.price_amount_tv, "field 'orderPriceTv'", TextView.class);
    target.zhifubaoNmeTv = Utils.findRequiredViewAsType(source, R.id.zhifubao_name_tv, "field 'zhifubaoNmeTv'", TextView.class);
    target.zhifubaoAccountTv = Utils.findRequiredViewAsType(source, R.id.zhifubao_account_tv, "field 'zhifubaoAccountTv'", TextView.class);
    target.bankCardUserTv = Utils.findRequiredViewAsType(source, R.id.bankcard_user_tv, "field 'bankCardUserTv'", TextView.class);
    target.bankcardNameTv = Utils.findRequiredViewAsType(source, R.id.bankcard_name_tv, "field 'bankcardNameTv'", TextView.class);
    target.bandCardBranchTv = Utils.findRequiredViewAsType(source, R.id.bankcard_branch_tv, "field 'bandCardBranchTv'", TextView.class);
    target.bankCardNumberTv = Utils.findRequiredViewAsType(source, R.id.bankcard_number_tv, "field 'bankCardNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardTransferActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared through the local copy, since this.target is already null at this
    // point.
    target.orderNumberTv = null;
    target.orderPriceTv = null;
    target.zhifubaoNmeTv = null;
    target.zhifubaoAccountTv = null;
    target.bankCardUserTv = null;
    target.bankcardNameTv = null;
    target.bandCardBranchTv = null;
    target.bankCardNumberTv = null;
  }
}
