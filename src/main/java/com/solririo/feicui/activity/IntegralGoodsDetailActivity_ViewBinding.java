/*
 * Connects IntegralGoodsDetailActivity to its layout. The constructor looks up seven views by id,
 * casts each one to its field's type and stores it in the activity. It also sends clicks on three
 * views to the same onClick through debouncing listeners, and onClick tells them apart by view id.
 * The specification label is both a bound field and a click target, so it is looked up once and
 * then cast. unbind nulls the seven fields and removes the three listeners, and it can run only
 * once.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.solririo.feicui.view.TranslucentScrollView;
import com.stx.xhb.xbanner.XBanner;

public class IntegralGoodsDetailActivity_ViewBinding implements Unbinder {
  private IntegralGoodsDetailActivity target;

  /**
   * These three fields keep the click-bound views so unbind can detach their listeners.
   */
  private View view2131296429;

  private View view2131297656;

  private View view2131296988;

  public IntegralGoodsDetailActivity_ViewBinding(IntegralGoodsDetailActivity target) {
    // Searches from the window's decor view, so every id below must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralGoodsDetailActivity_ViewBinding(final IntegralGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with a message naming the field.
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.goods_introduce_tv, "field 'introduceTv'", TextView.class);
    target.goodsIntegralTv = Utils.findRequiredViewAsType(source, R.id.goods_integral_tv, "field 'goodsIntegralTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", TranslucentScrollView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.goodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'goodsBanner'", XBanner.class);
    // The view is found once and reused both for the field cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.select_specification_tv, "field 'selectSpecificationTv' and method 'onClick'");
    target.selectSpecificationTv = Utils.castView(view, R.id.select_specification_tv, "field 'selectSpecificationTv'", TextView.class);
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectParamsTv = Utils.findRequiredViewAsType(source, R.id.select_params_tv, "field 'selectParamsTv'", TextView.class);
    // The back and buy views are found only for clicks and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.back_to_img, "method 'onClick'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.immediately_right_now_tv, "method 'onClick'");
    view2131296988 = view;
    // All three listeners debounce rapid repeated taps before the activity's onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralGoodsDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduceTv = null;
    target.goodsIntegralTv = null;
    target.mScrollView = null;
    target.titleLayout = null;
    target.goodsBanner = null;
    target.selectSpecificationTv = null;
    target.selectParamsTv = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
  }
}
