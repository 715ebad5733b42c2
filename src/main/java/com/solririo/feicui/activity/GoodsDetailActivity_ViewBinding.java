/*
 * Connects GoodsDetailActivity to its layout. The constructor finds nine views by id, casts them
 * into the activity's fields and sends clicks from four views to the activity's onClick. A
 * required id that is missing or of the wrong type fails the lookup with an exception that names
 * the description string passed in. unbind clears the fields and listeners and may run only once.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.solririo.feicui.R;
import com.solririo.feicui.view.CustomViewPager;
import com.solririo.feicui.view.TranslucentScrollView;
import com.stx.xhb.xbanner.XBanner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  private View selectSpecificationView;

  private View selectParamsView;

  private View backToView;

  private View seeCommentsView;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.goods_introduce_tv, "field 'introduceTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", TranslucentScrollView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.goodsDetailTab = Utils.findRequiredViewAsType(source, R.id.goods_detail_tab, "field 'goodsDetailTab'", XTabLayout.class);
    target.goodsDetailPager = Utils.findRequiredViewAsType(source, R.id.goods_detail_viewpager, "field 'goodsDetailPager'", CustomViewPager.class);
    target.goodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'goodsBanner'", XBanner.class);
    // The view is found once and then cast, so the same instance serves as both the field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.select_specification_tv, "field 'selectSpecificationTv' and method 'onClick'");
    target.selectSpecificationTv = Utils.castView(view, R.id.select_specification_tv, "field 'selectSpecificationTv'", TextView.class);
    selectSpecificationView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them, which matters
    // here because each specification tap starts a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_params_tv, "field 'selectParamsTv' and method 'onClick'");
    target.selectParamsTv = Utils.castView(view, R.id.select_params_tv, "field 'selectParamsTv'", TextView.class);
    selectParamsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Back and comments need only the click route, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.back_to_img, "method 'onClick'");
    backToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_comments_tv, "method 'onClick'");
    seeCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of running
    // twice.
    this.target = null;

    target.introduceTv = null;
    target.goodsPriceTv = null;
    target.mScrollView = null;
    target.titleLayout = null;
    target.goodsDetailTab = null;
    target.goodsDetailPager = null;
    target.goodsBanner = null;
    target.selectSpecificationTv = null;
    target.selectParamsTv = null;

    // Removing the listeners drops the views' references to the activity along with the fields.
    selectSpecificationView.setOnClickListener(null);
    selectSpecificationView = null;
    selectParamsView.setOnClickListener(null);
    selectParamsView = null;
    backToView.setOnClickListener(null);
    backToView = null;
    seeCommentsView.setOnClickListener(null);
    seeCommentsView = null;
  }
}
