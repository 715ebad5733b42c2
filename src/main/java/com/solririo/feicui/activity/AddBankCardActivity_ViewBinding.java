/*
 * Binds four views of AddBankCardActivity onto its fields and sends clicks on the bank-selection
 * text and the add button to the activity's onClick. The constructor looks up each view by id in
 * the source view and throws if one is missing. It keeps the two clickable views in view7f090570
 * and view7f09001c so that unbind can detach their listeners. unbind clears the target's fields
 * and both listeners, and a second call throws.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View view7f09001c;

  private View view7f090570;

  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_bank_tv, "field 'selectBankTv' and method 'onClick'");
    target.selectBankTv = Utils.castView(view, R.id.select_bank_tv, "field 'selectBankTv'", TextView.class);
    view7f090570 = view;
    // The debouncing listener collapses rapid repeated clicks into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.realNameEdt = Utils.findRequiredViewAsType(source, R.id.real_name_edt, "field 'realNameEdt'", EditText.class);
    target.bankCardNumberEddt = Utils.findRequiredViewAsType(source, R.id.bankcard_number_edt, "field 'bankCardNumberEddt'", EditText.class);
    target.openingBankEdt = Utils.findRequiredViewAsType(source, R.id.opening_bank_edt, "field 'openingBankEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.abb_bankcard_btn, "method 'onClick'");
    view7f09001c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A null target means unbind already ran, so a repeated call becomes an error rather than a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectBankTv = null;
    target.realNameEdt = null;
    target.bankCardNumberEddt = null;
    target.openingBankEdt = null;

    view7f090570.setOnClickListener(null);
    view7f090570 = null;
    view7f09001c.setOnClickListener(null);
    view7f09001c = null;
  }
}
