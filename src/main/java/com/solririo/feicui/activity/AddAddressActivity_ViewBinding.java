/*
 * Binds AddAddressActivity's view fields and its click handler. The constructor looks up each
 * required view by id, casts it to its field type, and attaches debouncing listeners that forward
 * the select-districts, back and save clicks to target.onClick. It keeps the three clickable views
 * so that unbind can detach their listeners and null every bound field.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View selectDistrictsView;
  private View backImgView;
  private View saveAddressView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.receiveAddressTv = Utils.findRequiredViewAsType(source, R.id.receive_address_tv, "field 'receiveAddressTv'", TextView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mobile_edt, "field 'mobileEdt'", EditText.class);
    target.detailAddrEdt = Utils.findRequiredViewAsType(source, R.id.detail_addr_edt, "field 'detailAddrEdt'", EditText.class);
    // The select-districts layout is both a field and a click source. It is looked up once, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.select_districts_layout, "field 'districtsLayout' and method 'onClick'");
    target.districtsLayout = Utils.castView(view, R.id.select_districts_layout, "field 'districtsLayout'", LinearLayout.class);
    selectDistrictsView = view;
    // DebouncingOnClickListener calls doClick and drops a click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.defaultAddrSwicherChk = Utils.findRequiredViewAsType(source, R.id.switch_default_chk, "field 'defaultAddrSwicherChk'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_address_btn, "method 'onClick'");
    saveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Unbind can run only once. Clearing target first marks the binding as used, so a second call
   * finds null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiveAddressTv = null;
    target.nameEdt = null;
    target.mobileEdt = null;
    target.detailAddrEdt = null;
    target.districtsLayout = null;
    target.defaultAddrSwicherChk = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    selectDistrictsView.setOnClickListener(null);
    selectDistrictsView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    saveAddressView.setOnClickListener(null);
    saveAddressView = null;
  }
}
