/*
 * Wires the picture-authenticate screen's views. The constructor looks up four views in the given
 * root, stores them in the activity's fields, and attaches a click handler to the confirm button
 * that forwards to the activity's onClick. unbind reverses both steps and can run only once.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.solririo.feicui.view.CustomGridView;

public class PictureAuthenticateActivity_ViewBinding implements Unbinder {
  private PictureAuthenticateActivity target;

  private View view7f09016d;

  @UiThread
  public PictureAuthenticateActivity_ViewBinding(PictureAuthenticateActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureAuthenticateActivity_ViewBinding(final PictureAuthenticateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the root or the view is of another
    // type, naming the field in its message.
    target.categoryGridView = Utils.findRequiredViewAsType(source, R.id.category_content_gridview, "field 'categoryGridView'", CustomGridView.class);
    target.channelGridView = Utils.findRequiredViewAsType(source, R.id.channel_content_gridview, "field 'channelGridView'", CustomGridView.class);
    target.uploadRecycleView = Utils.findRequiredViewAsType(source, R.id.upload_recyclerView, "field 'uploadRecycleView'", RecyclerView.class);
    target.goodsDescribeEdt = Utils.findRequiredViewAsType(source, R.id.goods_describe_edt, "field 'goodsDescribeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_treasure_btn, "method 'onClick'");
    // Kept so unbind can detach the listener after the target reference is cleared.
    view7f09016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureAuthenticateActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryGridView = null;
    target.channelGridView = null;
    target.uploadRecycleView = null;
    target.goodsDescribeEdt = null;

    view7f09016d.setOnClickListener(null);
    view7f09016d = null;
  }
}
