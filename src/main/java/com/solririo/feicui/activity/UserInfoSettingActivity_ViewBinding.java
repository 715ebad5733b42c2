/*
 * Connects UserInfoSettingActivity to its layout by assigning its five view fields and sending
 * clicks on the photo row and the bound-phone row to its onClick; unbind reverses all of this.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.solririo.feicui.base.CircleImageView;

public class UserInfoSettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private UserInfoSettingActivity target;

  /**
   * Keeps the upload-row view so unbind can remove its listener; the field below does the same for
   * the bind-phone row.
   */
  private View view7f0906d6;

  private View view7f0900c3;

  public UserInfoSettingActivity_ViewBinding(UserInfoSettingActivity target) {
    // Uses the window decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoSettingActivity_ViewBinding(final UserInfoSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.userPhotoImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userPhotoImg'", CircleImageView.class);
    target.nickNameEdt = Utils.findRequiredViewAsType(source, R.id.nick_name_edt, "field 'nickNameEdt'", EditText.class);
    target.addressEdt = Utils.findRequiredViewAsType(source, R.id.location_address_edt, "field 'addressEdt'", EditText.class);
    target.personalizedSignEdt = Utils.findRequiredViewAsType(source, R.id.personalized_sign_edt, "field 'personalizedSignEdt'", EditText.class);
    target.bindPhoneTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bindPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_photo_img_layout, "method 'onClick'");
    view7f0906d6 = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // double tap does not open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_layout, "method 'onClick'");
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoSettingActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhotoImg = null;
    target.nickNameEdt = null;
    target.addressEdt = null;
    target.personalizedSignEdt = null;
    target.bindPhoneTv = null;

    view7f0906d6.setOnClickListener(null);
    view7f0906d6 = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
  }
}
