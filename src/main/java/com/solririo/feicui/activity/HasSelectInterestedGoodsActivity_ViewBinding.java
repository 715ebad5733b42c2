/*
 * Connects HasSelectInterestedGoodsActivity to its layout. The constructor looks up ten views by
 * id, casts each one to the type of its field and stores it in the activity. It also routes the
 * confirm button's clicks to the activity's onClick through a debouncing listener. unbind reverses
 * this: it nulls the same fields and removes the button's listener. The binding can be cleared
 * only once.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.solririo.feicui.view.CustomGridView;
import com.makeramen.roundedimageview.RoundedImageView;

public class HasSelectInterestedGoodsActivity_ViewBinding implements Unbinder {
  private HasSelectInterestedGoodsActivity target;

  /**
   * Keeps the confirm button so unbind can detach its click listener later.
   */
  private View view2131296620;

  public HasSelectInterestedGoodsActivity_ViewBinding(HasSelectInterestedGoodsActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public HasSelectInterestedGoodsActivity_ViewBinding(final HasSelectInterestedGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type, so layout and field types must stay in step.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.selected_goods_image, "field 'roundedImageView'", RoundedImageView.class);
    target.priceGridView = Utils.findRequiredViewAsType(source, R.id.price_content_gridview, "field 'priceGridView'", CustomGridView.class);
    target.selectedGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.selected_goods_name_tv, "field 'selectedGoodsNameTv'", TextView.class);
    target.firstPriceChk = Utils.findRequiredViewAsType(source, R.id.first_price_chk, "field 'firstPriceChk'", CheckBox.class);
    target.secondPriceChk = Utils.findRequiredViewAsType(source, R.id.second_price_chk, "field 'secondPriceChk'", CheckBox.class);
    target.thirdPriceChk = Utils.findRequiredViewAsType(source, R.id.third_price_chk, "field 'thirdPriceChk'", CheckBox.class);
    target.fourthPriceChk = Utils.findRequiredViewAsType(source, R.id.fourth_price_chk, "field 'fourthPriceChk'", CheckBox.class);
    target.fifthPriceChk = Utils.findRequiredViewAsType(source, R.id.fifth_price_chk, "field 'fifthPriceChk'", CheckBox.class);
    target.sixthPriceChk = Utils.findRequiredViewAsType(source, R.id.sixth_price_chk, "field 'sixthPriceChk'", CheckBox.class);
    target.wishedEdt = Utils.findRequiredViewAsType(source, R.id.wishes_edt, "field 'wishedEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_modify_btn, "method 'onClick'");
    view2131296620 = view;
    // Clicks go through a debouncing listener, so rapid repeated taps on confirm are filtered
    // before the activity's onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HasSelectInterestedGoodsActivity target = this.target;
    // Nulling target first makes a second unbind call fail here instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedImageView = null;
    target.priceGridView = null;
    target.selectedGoodsNameTv = null;
    target.firstPriceChk = null;
    target.secondPriceChk = null;
    target.thirdPriceChk = null;
    target.fourthPriceChk = null;
    target.fifthPriceChk = null;
    target.sixthPriceChk = null;
    target.wishedEdt = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
  }
}
