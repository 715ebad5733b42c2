/*
 * Finds the seven views of the comment-publishing screen in a view tree, stores them in the
 * matching fields of PublishCommentActivity, and clears those fields again on unbind. The
 * one-argument constructor searches the activity's window decor view, so the activity's content
 * view must already be set. Each lookup is required: a missing id or a view of the wrong class
 * fails while the binding is built, and the quoted field name appears in the error message.
 */
package com.solririo.feicui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;

public class PublishCommentActivity_ViewBinding implements Unbinder {
  private PublishCommentActivity target;

  public PublishCommentActivity_ViewBinding(PublishCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishCommentActivity_ViewBinding(PublishCommentActivity target, View source) {
    this.target = target;

    target.orderGoodsImg = Utils.findRequiredViewAsType(source, R.id.order_goods_img, "field 'orderGoodsImg'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.start_level_ratingbar, "field 'ratingBar'", RatingBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.upload_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.comment_content_edt, "field 'contentEdt'", EditText.class);
    target.commentSubmitBtn = Utils.findRequiredViewAsType(source, R.id.comment_submit_btn, "field 'commentSubmitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PublishCommentActivity target = this.target;
    // A binding can be cleared only once, because target is set to null on the first call and a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderGoodsImg = null;
    target.goodsNameTv = null;
    target.goodsPriceTv = null;
    target.ratingBar = null;
    target.recyclerView = null;
    target.contentEdt = null;
    target.commentSubmitBtn = null;
  }
}
