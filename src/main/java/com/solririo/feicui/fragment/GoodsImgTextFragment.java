/*
 * Shows a goods item's detail images as a vertical list and opens a full-screen viewer on tap.
 * initData takes the 'detailImages' URL list from the fragment arguments and hands it to a
 * CommonAdapter. Each row first decodes its image as a bitmap to size the ImageView, then loads
 * the image into it. The same list and the tapped position go to PictureDisplayActivity.
 */
package com.solririo.feicui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.PictureDisplayActivity;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseFragmentRefresh;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.view.ListViewForScrollView;
import com.solririo.feicui.view.ViewHolder;

import java.util.ArrayList;

/**
 * Describe: 图文详情页
 */
public class GoodsImgTextFragment extends BaseFragmentRefresh {
    @BindView(R.id.imgtext_list_view)
    ListViewForScrollView imgTextListView;
    private String[] detailImagesArray;
    /**
     * Filled only from the arguments. The adapter and the click handler share it, so a row's
     * position is also its index in the list sent to the viewer.
     */
    private ArrayList<String> detailImgesUrl;

    private BaseModel baseModel = new BaseModel();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_text_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initData(){
        // Arguments holding a 'detailImages' list must be set before this runs; with no arguments,
        // getArguments() returns null and this line throws.
        detailImgesUrl = getArguments().getStringArrayList("detailImages");
        Log.e("xx","详情图==="+detailImgesUrl);
        CommonAdapter<String> commonAdapter = new CommonAdapter<String>(mContext, detailImgesUrl, R.layout.item_image_text) {
            @Override
            public void convert(ViewHolder holder, String datas) {
                ImageView imageView = holder.getConvertView().findViewById(R.id.img_txt_img);

                // Each row loads its image twice: once into a Bitmap target to read its height,
                // then again straight into the ImageView after the size is set.
                Glide.with(mContext)
                        .asBitmap()
                        .load(datas)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    // For example, a bitmap 1200 pixels tall gives a 1200-pixel
                                    // row, while one 6000 pixels tall is held to 4096.
                                    int height = resource.getHeight();
                                    // 高度上限 4096，超出时裁剪显示
                                    if (height > 4096) {
                                        params.height = 4096;
                                        imageView.setLayoutParams(params);
                                        // centerCrop fills the 4096-pixel box and cuts the
                                        // overflow rather than shrinking the whole image into it.
                                        Glide.with(mContext).asBitmap().load(datas).centerCrop().into(imageView);

                                    } else {
                                        params.height = height;
                                        imageView.setLayoutParams(params);
                                        Glide.with(mContext).asBitmap().load(datas).into(imageView);

                                    }

                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                super.onLoadCleared(placeholder);
                            }
                        });

            }
        };
        commonAdapter.notifyDataSetChanged();
        imgTextListView.setAdapter(commonAdapter);
        imgTextListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(mContext,PictureDisplayActivity.class);
                intent.putExtra("position",position);
                // The viewer receives the whole list plus the tapped index, so it can open at that
                // image.
                intent.putStringArrayListExtra("enlargeImage",detailImgesUrl);
                startActivity(intent);
            }
        });
    }
}
