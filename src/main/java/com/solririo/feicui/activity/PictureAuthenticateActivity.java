/*
 * Lets the user submit goods for appraisal by photo, with up to four pictures, one category, one
 * purchase channel and a text description. initListenerAddData sets up a three-column photo grid
 * whose list ends with a placeholder entry while fewer than four photos are chosen. It also loads
 * the category and channel choices into single-select checkbox grids. Picked photos are compressed
 * and uploaded one by one, each upload's returned name is recorded against its local path, and
 * onClick joins the recorded names with commas and sends them with the chosen ids and description.
 * mList, pathNames, pictureNames and uploadPaths must stay in step as photos are added, uploaded
 * and removed.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.adapter.UploadImageAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.InterestedCategory;
import com.solririo.feicui.bean.SourceChannel;
import com.solririo.feicui.bean.UploadFileBean;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.CompressHelper;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.view.CustomGridView;
import com.solririo.feicui.view.ViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物品拍照定值
 */

public class PictureAuthenticateActivity extends BaseActivity {
    /**
     * Read from SpUtils in initListenerAddData and sent with every request.
     */
    private String token, userId;
    /**
     * Placeholder entry at the end of mList that the grid shows as the add button. Other code
     * recognises it by the "qh_add_pic" or "add_pic" substring rather than by equality.
     */
    private String addPic = "qh_add_pic2131230812";
    /**
     * Maximum number of photos. Counting the placeholder, the grid holds at most imageSize + 1
     * items.
     */
    private final int imageSize = 4;
    /**
     * Grid contents: local photo paths in display order, followed by addPic while fewer than
     * imageSize photos are present.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Server names of finished uploads, in the order the uploads completed; this list is what gets
     * submitted.
     */
    private ArrayList<String> pictureNames = new ArrayList<>();
    /**
     * Maps each compressed file being uploaded to the original path shown in the grid. An entry is
     * removed when its upload succeeds.
     */
    private Map<File, String> uploadPaths = new HashMap<>();
    /**
     * Maps a grid path to its uploaded name, so removing a photo can also remove its name from
     * pictureNames.
     */
    private Map<String, String> pathNames = new HashMap<>();
    private ArrayList<InterestedCategory> categoryList = new ArrayList<>();
    private ArrayList<SourceChannel> sourceChannelList = new ArrayList<>();
    private BaseModel baseModel = new BaseModel();
    /**
     * Holds the last parsed upload response and is read only right after parsing.
     */
    UploadFileBean uploadFileBean;
    @BindView(R.id.upload_recyclerView)
    RecyclerView uploadRecycleView;
    private UploadImageAdapter mAadapter;
    @BindView(R.id.category_content_gridview)
    CustomGridView categoryGridView;
    @BindView(R.id.channel_content_gridview)
    CustomGridView channelGridView;
    @BindView(R.id.goods_describe_edt)
    EditText goodsDescribeEdt;

    /**
     * Every checkbox passed through convert, used to uncheck all boxes in the category grid when
     * one is checked.
     */
    private List<CheckBox> categoryCheckBoxs = new ArrayList<>();
    private List<CheckBox> channelCheckBoxs = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_authenticate;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("图片鉴定");
    }

    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");

        mList.add(addPic);

        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);

        mAadapter = new UploadImageAdapter(mContext, mList);
        mAadapter.setCancelListener(new UploadImageAdapter.CancelListener() {
            @Override
            public void cancel(int position) {
                // Drops the path and the server name recorded for it. If no name is recorded
                // yet, nothing is removed from pictureNames.
                String name = pathNames.remove(mList.remove(position));
                if (name != null) {
                    pictureNames.remove(name);
                }
                // A full grid has no placeholder at the end. Removing a photo makes room, so the
                // placeholder is put back.
                if (!mList.get(mList.size() - 1).contains("qh_add_pic")) {
                    mList.add(addPic);
                }
                mAadapter.notifyDataSetChanged();

            }
        });

        mAadapter.setOnItemClickListener(new UploadImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Only the placeholder opens the picker; tapping a photo does nothing here.
                if (mAadapter.getImages().get(position).contains("add_pic")) {
                    // The code treats the adapter's item count as mList's size, so the limit is
                    // the number of free slots. With two photos plus the placeholder, 4 - 3 + 1 =
                    // 2 more may be picked. Request code 188 is matched in onActivityResult.
                    PictureSelector.create(mActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(imageSize - mAadapter.getItemCount() + 1)
                            .forResult(188);
                }
            }
        });
        uploadRecycleView.setLayoutManager(mLayoutManager);
        uploadRecycleView.setAdapter(mAadapter);

        // The two lists load independently, and submitting needs a choice from each.
        getGoodsCategory();
        getChannelLists();
    }

    @OnClick({R.id.confirm_treasure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_treasure_btn:
                // 0 is the field default, meaning no box in that grid has been checked yet.
                if (categoryId == 0) {
                    ToastUtils.showShort(mContext, "请选择品类");
                    return;
                }
                if (sourceChannelId == 0) {
                    ToastUtils.showShort(mContext, "请选择购买渠道");
                    return;
                }
                String desc = goodsDescribeEdt.getText().toString().trim();
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.showShort(mContext, "请输入物品描述");
                    return;
                }
                // Joins one to four names with commas, e.g. names a and b give "a,b". Any other
                // count, including none, leaves pictures empty.
                String[] picArray = pictureNames.toArray(new String[pictureNames.size()]);
                String pictures = "";
                if (picArray.length == 1) {
                    pictures = picArray[0];
                } else if (picArray.length == 2) {
                    pictures = picArray[0] + "," + picArray[1];
                } else if (picArray.length == 3) {
                    pictures = picArray[0] + "," + picArray[1] + "," + picArray[2];
                } else if (picArray.length == 4) {
                    pictures = picArray[0] + "," + picArray[1] + "," + picArray[2] + "," + picArray[3];
                }
                //提交
                submitPictureTreasure(categoryId, sourceChannelId, pictures, desc);

                break;
        }
    }

    /**
     * Id of the checked category, set by the checkbox listener; it stays 0 until a box is checked.
     */
    int categoryId;

    /**
     * 获取对应的分类
     */
    private void getGoodsCategory() {
        // Runs on an IO thread and delivers on the main thread, where the grid adapter is built.
        baseModel.getInterestedCategory(token, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<InterestedCategory>>())
                .subscribe(new BaseObserver<List<InterestedCategory>>() {

                    // A failed category load shows the error and leaves the grid empty.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                    }

                    @Override
                    public void onNext(List<InterestedCategory> interestedCategories) {
                        super.onNext(interestedCategories);
                        // A null or empty list leaves the category grid without an adapter.
                        if (interestedCategories != null && interestedCategories.size() > 0) {
                            categoryList.addAll(interestedCategories);
                            CommonAdapter<InterestedCategory> adapter = new CommonAdapter<InterestedCategory>(mContext,
                                    categoryList, R.layout.item_indentify_checkbox_bg) {
                                @Override
                                public void convert(ViewHolder holder, final InterestedCategory interestedCategory) {
                                    // The layout's checkbox is found by id. The item itself goes
                                    // in the tag so the listener can read its id.
                                    CheckBox categoryBox = holder.getConvertView().findViewById(R.id.category_chk);
                                    categoryBox.setText(interestedCategory.getName());
                                    categoryBox.setTag(interestedCategory);

                                    // Added each time convert runs for a row.
                                    categoryCheckBoxs.add(categoryBox);
                                    categoryBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            // Only a check acts. Every box in the list is cleared,
                                            // this one included, then this one is checked again so
                                            // it ends as the only checked box, and its category id
                                            // is stored.
                                            if (isChecked) {
                                                Log.e("xx", "分类数checkBox=" + categoryCheckBoxs.size());
                                                for (int i = 0; i < categoryCheckBoxs.size(); i++) {
                                                    categoryCheckBoxs.get(i).setChecked(false);
                                                }
                                                buttonView.setChecked(isChecked);
                                                InterestedCategory category = (InterestedCategory) buttonView.getTag();
                                                categoryId = category.getCategoryId();
                                                Log.e("xx", "分类Id" + categoryId);
                                            }

                                        }
                                    });
                                }
                            };

                            adapter.notifyDataSetChanged();
                            categoryGridView.setAdapter(adapter);
                        }
                    }
                });
    }


    /**
     * Id of the checked purchase channel; it stays 0 until a box is checked.
     */
    int sourceChannelId;

    /**
     * 购买渠道
     */
    private void getChannelLists() {
        baseModel.getChannelList(token, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<SourceChannel>>())
                .subscribe(new BaseObserver<List<SourceChannel>>() {

                    // A failed channel load shows the error and leaves the grid empty.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                    }

                    @Override
                    public void onNext(List<SourceChannel> buyingChannels) {
                        super.onNext(buyingChannels);
                        if (buyingChannels != null && buyingChannels.size() > 0) {
                            sourceChannelList.addAll(buyingChannels);
                            CommonAdapter<SourceChannel> adapter = new CommonAdapter<SourceChannel>(mContext,
                                    sourceChannelList, R.layout.item_indentify_checkbox_bg) {
                                @Override
                                public void convert(ViewHolder holder, final SourceChannel channel) {
                                    CheckBox channelBox = holder.getConvertView().findViewById(R.id.category_chk);
                                    channelBox.setText(channel.getName());
                                    channelBox.setTag(channel);

                                    channelCheckBoxs.add(channelBox);
                                    channelBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            // Same single-select rule as the category grid, except
                                            // that here the id is read before the box is checked
                                            // again.
                                            if (isChecked) {
                                                for (int i = 0; i < channelCheckBoxs.size(); i++) {
                                                    channelCheckBoxs.get(i).setChecked(false);
                                                }
                                                SourceChannel channel = (SourceChannel) buttonView.getTag();
                                                sourceChannelId = channel.getSourceChannelId();
                                                buttonView.setChecked(isChecked);
                                            }

                                        }
                                    });
                                }
                            };
                            adapter.notifyDataSetChanged();
                            channelGridView.setAdapter(adapter);
                        }
                    }
                });
    }

    /**
     * Uploads one compressed file while a progress HUD is shown. The argument 13 is passed through
     * to BaseModel unchanged.
     */
    private void uploadFile(String token, final File file) {
        showHUD("");
        baseModel.uploadFile(token, userId, file, 13).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        // The failed file's uploadPaths entry stays in place and no name is
                        // recorded, so pictureNames gets no entry for that photo.
                        dismissHUD();
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                    }

                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        dismissHUD();
                        String json = "";
                        if (object != null) {
                            json = object.toString();
                        }
                        // Converts the untyped response by serialising it to JSON and parsing that
                        // into UploadFileBean. The name is appended only when parsing yields a
                        // bean and the photo is still in the grid.
                        uploadFileBean = JSONObject.parseObject(JSONObject.toJSONString(object), UploadFileBean.class);
                        ToastUtils.showShort(mContext, "已上传");
                        // A photo removed from the grid while its upload ran therefore never gets
                        // a name recorded.
                        String path = uploadPaths.remove(file);
                        if (uploadFileBean != null && path != null && mList.contains(path)) {
                            Log.e("xx", "上传返回===" + uploadFileBean.getName());
                            pictureNames.add(uploadFileBean.getName());
                            pathNames.put(path, uploadFileBean.getName());
                        }
                    }
                });
    }

    /**
     * 图片鉴宝
     */
    private void submitPictureTreasure(int categoryId, int sourceChannelId, final String pictures, final String content) {
        // Sends the chosen ids, the comma-joined names and the description, and closes the
        // activity on success.
        baseModel.pictureTreasure(token, userId, categoryId, sourceChannelId, pictures, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                    }

                    @Override
                    public void onNext(Object object) {

                        Log.e("xx", "userId=" + userId + "categoryId=" + categoryId +
                                "sourceChannelId=" + sourceChannelId + "pictures=" + pictures + "content=" + content);

                        super.onNext(object);
                        ToastUtils.showShort(mContext, "提交成功");
                        // The screen closes without setting a result for the caller.
                        finish();

                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 188 is the request code used when opening the picker. A cancelled pick does nothing.
        if (requestCode == 188 && resultCode == RESULT_OK) {

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // When the picks exactly fill the free slots, the placeholder is dropped. Two photos
            // plus the placeholder make 3 items, and 2 picks give 2 + 3 = 5 = imageSize + 1, so
            // the grid ends with four photos.
            if (selectList.size() + mAadapter.getItemCount() == imageSize + 1) {
                // The last item is the placeholder, since the picker opens only from it.
                mList.remove(mAadapter.getItemCount() - 1);
                // Inserting at index 0 from the last pick backwards keeps the picked order at the
                // front, ahead of older photos. For example, [x, placeholder] with picks a and b
                // becomes [a, b, x, placeholder].
                for (int i = selectList.size() - 1; i >= 0; i--) {
                    mList.add(0, selectList.get(i).getPath());
                    String pathCompress = selectList.get(i).getPath();
                    File file = new File(pathCompress);
                    // Each file is compressed first and the compressed file is what gets uploaded.
                    // uploadPaths links it back to the original path that mList shows.
                    File compressedImageFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
                    uploadPaths.put(compressedImageFile, pathCompress);
                    // Uploads start at once, one request per photo, and may finish in any order,
                    // so pictureNames can be ordered differently from the grid.
                    uploadFile(token, compressedImageFile);
                }
                mAadapter.notifyDataSetChanged();


            } else {
                // Otherwise room remains, so the placeholder stays last and new photos go in front
                // of it the same way.
                for (int i = selectList.size() - 1; i >= 0; i--) {
                    mList.add(0, selectList.get(i).getPath());
                    String pathCompress = selectList.get(i).getPath();
                    File file = new File(pathCompress);
                    File compressedImageFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
                    uploadPaths.put(compressedImageFile, pathCompress);
                    uploadFile(token, compressedImageFile);
                }
                mAadapter.notifyDataSetChanged();
            }

        }
    }

}
