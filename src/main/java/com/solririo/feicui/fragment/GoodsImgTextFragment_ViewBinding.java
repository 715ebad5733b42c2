/*
 * Connects GoodsImgTextFragment's list field to the required view with id imgtext_list_view under
 * the given root. unbind nulls the field and clears target, so calling unbind twice throws
 * IllegalStateException.
 */
package com.solririo.feicui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.solririo.feicui.view.ListViewForScrollView;

public class GoodsImgTextFragment_ViewBinding implements Unbinder {
  private GoodsImgTextFragment target;

  public GoodsImgTextFragment_ViewBinding(GoodsImgTextFragment target, View source) {
    this.target = target;

    target.imgTextListView = Utils.findRequiredViewAsType(source, R.id.imgtext_list_view, "field 'imgTextListView'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    GoodsImgTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTextListView = null;
  }
}
