/*
 * Lets the user review a purchased item: it shows the order's picture, name and price from the
 * intent, collects a star rating and text, and lets up to three pictures be picked. Each picked
 * picture is uploaded at once. The name the server returns is stored at the same index as the
 * picture's path, so the two lists stay aligned through picks and cancels. The submit button sends
 * the text, the score and the comma-joined names of finished uploads.
 */
package com.solririo.feicui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.UploadImageAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.GoodsOrder;
import com.solririo.feicui.bean.UploadFileBean;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
*   发表评价
* */

public class PublishCommentActivity extends BaseActivity {

    @BindView(R.id.upload_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.comment_submit_btn)
    Button commentSubmitBtn;
    private UploadImageAdapter mAadapter;
    /**
     * Sets both the number of grid columns and the most pictures allowed.
     */
    private final int imageSize = 3;
    /**
     * Placeholder entry for the add cell; the code recognises it only by the substrings
     * "qh_add_pic" or "add_pic".
     */
    private String addPic = "qh_add_pic2131230812";
    /**
     * Picked paths in grid order with the newest batch first, followed by the placeholder while
     * fewer than three pictures are held.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Holds one slot per picture at the same index as its path in mList, null until that picture's
     * upload returns; it never holds a slot for the placeholder.
     */
    private ArrayList<String> pictureNames = new ArrayList<>();
    public GoodsOrder goodsOrder;
    @BindView(R.id.order_goods_img)
    ImageView orderGoodsImg;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.comment_content_edt)
    EditText contentEdt;
    @BindView(R.id.start_level_ratingbar)
    RatingBar ratingBar;
    /**
     * Stays 0.0 until the rating changes.
     */
    private float score;
    private String token = "";
    private String userId = "";
    private String orderId = "";
    private String goodsId = "";
    private String goodsPicture = "";
    /**
     * Name from the most recent upload response; each upload overwrites it.
     */
    private String videoId;
    private UploadFileBean uploadFileBean;
    private BaseModel baseModel = new BaseModel();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_comment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("发表评伦");

        // Throws NullPointerException if the intent carries no extras; a missing order only leaves
        // the header blank and the ids at their initial values.
        goodsOrder = (GoodsOrder) getIntent().getExtras().getSerializable("goodsOrder");//获取传递过来的订单
        if (goodsOrder != null) {
           orderId = goodsOrder.getOrderId();
           goodsId = goodsOrder.getGoodsId()+"";
           goodsPicture = goodsOrder.getGoodsPicture();
            Glide.with(mContext).load(goodsPicture).error(R.drawable.icon_app).into(orderGoodsImg);
            goodsNameTv.setText(goodsOrder.getGoodsName());
            goodsPriceTv.setText("￥" + goodsOrder.getPayPrice());
        }
        // At first only the add cell is shown.
        mList.add(addPic);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, imageSize);
        mAadapter = new UploadImageAdapter(mContext, mList);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                score = ratingBar.getRating();  //评分
            }
        });
        mAadapter.setCancelListener(new UploadImageAdapter.CancelListener() {
            @Override
            public void cancel(int position) {
                // Example with three pictures and no add cell: cancelling index 1 leaves two paths
                // and two names, and since the last entry is now a path, the add cell is put back.
                mList.remove(position);
                // Guards against a position beyond the pictures, where pictureNames has no slot.
                if (position < pictureNames.size()) {
                    pictureNames.remove(position);
                }
                if (!mList.get(mList.size() - 1).contains("qh_add_pic")) {
                    mList.add(addPic);
                }
                mAadapter.notifyDataSetChanged();

            }
        });
        mAadapter.setOnItemClickListener(new UploadImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The limit counts the add cell among the items: one picture plus the add cell is
                // two items, so 3 - 2 + 1 = 2 more may be picked. Request code 188 is matched in
                // onActivityResult.
                if(mAadapter.getImages().get(position).contains("add_pic")){
                    PictureSelector.create(mActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(imageSize - mAadapter.getItemCount() + 1)
                            .forResult(188);
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAadapter);
        commentSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdt.getText().toString().trim();
                // The names of the finished uploads, in grid order and joined with commas; an
                // upload still running has no name yet and is left out.
                ArrayList<String> names = new ArrayList<>(pictureNames);
                names.removeAll(Collections.singleton(null));
                publishComment(content,score,TextUtils.join(",", names));
            }
        });
    }

    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
    }


    private void publishComment(String content, float score, String videoId) {
        // The request runs on an I/O thread and its callbacks on the main thread, where the toasts
        // are shown.
        baseModel.publishComments(token, userId, orderId, goodsId, content, score, videoId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        ToastUtils.showShort(mContext,responeThrowable.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        ToastUtils.showShort(mContext,"提交成功");
                    }

                });

    }
    private void uploadFile(final File file) {
        showHUD("");
        // The response name is kept in pictureNames, in the slot of the picture it was sent for.
        baseModel.uploadFile(token, userId, file, 17)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        dismissHUD();
                        ToastUtils.showShort(mContext,responeThrowable.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        dismissHUD();
                        if (o != null) {
                            String s = o.toString();
                        }
                        // The untyped response is turned into JSON text and parsed back so it can
                        // be read as an UploadFileBean.
                        uploadFileBean = JSONObject.parseObject(JSONObject.toJSONString(o), UploadFileBean.class);
                        videoId =uploadFileBean.getName();
                        // The slot is found by path only when the response arrives, so it is still
                        // right after newer pictures were inserted in front. If the picture was
                        // cancelled meanwhile, indexOf gives -1 and the name is discarded. If the
                        // same path was picked twice, the first match receives each name.
                        int index = mList.indexOf(file.getPath());
                        if (index >= 0 && index < pictureNames.size()) {
                            pictureNames.set(index, videoId);
                        }
                        ToastUtils.showShort(mContext, "已上传");

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                // A cancelled gallery leaves both lists unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    // 图片选择结果回调
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    // Four means the grid fills up. For example, one picture plus the add cell is
                    // two items, and picking two more makes four, so the add cell at the end is
                    // dropped, leaving three pictures.
                    if (localMediaList.size() + mAadapter.getItemCount() == 4) {
                        mList.remove(mAadapter.getItemCount() - 1);
                        // Walking the picks backwards while inserting at index 0 keeps them in
                        // their picked order at the front, with each null slot added at the same
                        // index as its path.
                        for (int i = localMediaList.size() - 1; i >= 0; i--) {
                            mList.add(0, localMediaList.get(i).getPath());
                            File file = new File(localMediaList.get(i).getPath());
                            // uploadFile returns before the upload finishes, so its name is
                            // filled into the matching slot of pictureNames when it completes.
                            pictureNames.add(0, null);
                            uploadFile(file);
                        }
                        mAadapter.notifyDataSetChanged();
                    } else {
                        // Otherwise there is still room, so the add cell stays last.
                        for (int i = localMediaList.size() - 1; i >= 0; i--) {
                            mList.add(0, localMediaList.get(i).getPath());
                            File file = new File(localMediaList.get(i).getPath());
                            pictureNames.add(0, null);
                            uploadFile(file);
                        }
                        mAadapter.notifyDataSetChanged();
                    }
                }
                break;
        }

    }
}
