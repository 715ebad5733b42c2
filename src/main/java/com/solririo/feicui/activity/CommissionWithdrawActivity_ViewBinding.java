/*
 * Connects CommissionWithdrawActivity to its views: the constructor looks up seven fields in the
 * given root and points three clickable views at the activity's single onClick, and unbind undoes
 * both. Each findRequired call throws if the id is absent, quoting the description string, so a
 * layout missing any of these ids fails at bind time. The three clicked views are kept here only
 * so unbind can detach their listeners.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

/**
 * Butter Knife binding for CommissionWithdrawActivity, written by hand in the style of the
 * generated ones: the amount, the four inputs and the picked bank, with the "type" row, the
 * withdraw button and the title bar's right text sent to the activity's onClick.
 */
public class CommissionWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is null after unbind, so a second unbind throws.
   */
  private CommissionWithdrawActivity target;

  private View viewTypeTv;

  private View viewWithdrawBtn;

  private View viewRightTv;

  public CommissionWithdrawActivity_ViewBinding(CommissionWithdrawActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CommissionWithdrawActivity_ViewBinding(final CommissionWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.balanceAmountTv = Utils.findRequiredViewAsType(source, R.id.commission_amount_tv, "field 'balanceAmountTv'", TextView.class);
    target.withdrawEdt = Utils.findRequiredViewAsType(source, R.id.withdraw_edt, "field 'withdrawEdt'", EditText.class);
    // One lookup serves both the typeTv field and its click listener.
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'onClick'");
    target.typeTv = Utils.castView(view, R.id.type_tv, "field 'typeTv'", TextView.class);
    viewTypeTv = view;
    // Butter Knife's debouncing listener drops a tap that arrives before clicks are re-enabled
    // after the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.openingBankEdt = Utils.findRequiredViewAsType(source, R.id.opening_bank_edt, "field 'openingBankEdt'", EditText.class);
    target.cardNumberEdt = Utils.findRequiredViewAsType(source, R.id.bankcard_number_edt, "field 'cardNumberEdt'", EditText.class);
    target.realNameEdt = Utils.findRequiredViewAsType(source, R.id.real_name_edt, "field 'realNameEdt'", EditText.class);
    target.selectedBankTv = Utils.findRequiredViewAsType(source, R.id.bank_selected_tv, "field 'selectedBankTv'", TextView.class);
    // This button has no field; the view is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.withdraw_right_now_btn, "method 'onClick'");
    viewWithdrawBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommissionWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled and every listener removed, so after unbind the activity holds no
    // bound views and no view holds this binding.
    target.balanceAmountTv = null;
    target.withdrawEdt = null;
    target.typeTv = null;
    target.openingBankEdt = null;
    target.cardNumberEdt = null;
    target.realNameEdt = null;
    target.selectedBankTv = null;

    viewTypeTv.setOnClickListener(null);
    viewTypeTv = null;
    viewWithdrawBtn.setOnClickListener(null);
    viewWithdrawBtn = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
  }
}
