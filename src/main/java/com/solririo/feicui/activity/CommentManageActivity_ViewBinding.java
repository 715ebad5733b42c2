/*
 * Connects CommentManageActivity to its layout. It finds each bound view under a root view, stores
 * it in the activity's field, and routes clicks on the two date fields and the query button to the
 * activity's onClick. The clickable views are also kept here, so unbind can detach their listeners
 * and clear every field it set.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentManageActivity_ViewBinding implements Unbinder {
  private CommentManageActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f090579;

  private View view7f090574;

  private View view7f09015f;

  public CommentManageActivity_ViewBinding(CommentManageActivity target) {
    // The activity's window decor view is the root searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  public CommentManageActivity_ViewBinding(final CommentManageActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view has another type, and the message
    // names the field.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_start_time_tv, "field 'startTimeTv' and method 'onClick'");
    target.startTimeTv = Utils.castView(view, R.id.select_start_time_tv, "field 'startTimeTv'", TextView.class);
    view7f090579 = view;
    // Debounced listener: a click that arrives right after another is dropped before it reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_end_time_tv, "field 'endTimeTv' and method 'onClick'");
    target.endTimeTv = Utils.castView(view, R.id.select_end_time_tv, "field 'endTimeTv'", TextView.class);
    view7f090574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentRatingbar = Utils.findRequiredViewAsType(source, R.id.start_level_ratingbar, "field 'commentRatingbar'", RatingBar.class);
    // The query button has no field, only the click route.
    view = Utils.findRequiredView(source, R.id.comment_query_btn, "method 'onClick'");
    view7f09015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentManageActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.commonListView = null;
    target.nullDataTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.commentRatingbar = null;

    // Listeners are removed before the references are dropped.
    view7f090579.setOnClickListener(null);
    view7f090579 = null;
    view7f090574.setOnClickListener(null);
    view7f090574 = null;
    view7f09015f.setOnClickListener(null);
    view7f09015f = null;
  }
}
