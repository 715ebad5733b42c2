/*
 * Edits a wanted-goods request for one category: the category arrives as a serialized intent
 * extra, and its picture and name are shown. Six price checkboxes act as a single-choice group,
 * and the page also has a free-text wishes field. On confirm, the checked box's label becomes a
 * min/max price pair, and everything is sent through BaseModel.findTreasureGoods. The request runs
 * on the io scheduler and its result comes back on the main thread. On success the page shows a
 * toast, posts a sticky EventBus string and closes. init must run before any click, because it
 * reads the token and uid and fills checkBoxes.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.InterestedCategory;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.view.CustomGridView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 编辑找货单页面
 */

public class HasSelectInterestedGoodsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.selected_goods_image)
    RoundedImageView roundedImageView;
    @BindView(R.id.price_content_gridview)
    CustomGridView priceGridView;
    @BindView(R.id.selected_goods_name_tv)
    TextView selectedGoodsNameTv;
    @BindView(R.id.first_price_chk)
    CheckBox firstPriceChk;
    @BindView(R.id.second_price_chk)
    CheckBox secondPriceChk;
    @BindView(R.id.third_price_chk)
    CheckBox thirdPriceChk;
    @BindView(R.id.fourth_price_chk)
    CheckBox fourthPriceChk;
    @BindView(R.id.fifth_price_chk)
    CheckBox fifthPriceChk;
    @BindView(R.id.sixth_price_chk)
    CheckBox sixthPriceChk;
    @BindView(R.id.wishes_edt)
    EditText wishedEdt;

    private BaseModel baseModel = new BaseModel();
    private String token;
    private String userId;
    /**
     * Holds the six price boxes in first-to-sixth order; onCheckedChanged and onClick only see
     * boxes added here in init.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    private int categoryId;
    private InterestedCategory.CategoryResult1.CategoryResult2 categoryResult2;
    private String pictureUrl;
    /**
     * These defaults are sent when no box is checked; after a submit they keep the last range
     * chosen.
     */
    private String minPrice = "3000";
    private String maxPrice = "10000";
    private String content;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("编辑找货单");
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");

        // The launching intent must carry a serializable category under the key "CategoryResult2".
        // With no extras at all, getExtras() returns null and this line throws before anything is
        // shown.
        categoryResult2 = (InterestedCategory.CategoryResult1.CategoryResult2) getIntent().getExtras().getSerializable("CategoryResult2");
        pictureUrl = categoryResult2.getPicture();
        categoryId = categoryResult2.getCategoryId();
        Glide.with(mContext)
                .load(categoryResult2.getPicture())
                .into(roundedImageView);
        selectedGoodsNameTv.setText(categoryResult2.getName());

        //设置CheckBox 监听
        checkBoxes.add(firstPriceChk);
        checkBoxes.add(secondPriceChk);
        checkBoxes.add(thirdPriceChk);
        checkBoxes.add(fourthPriceChk);
        checkBoxes.add(fifthPriceChk);
        checkBoxes.add(sixthPriceChk);
        // Registers this activity as the listener for every box, so one handler keeps at most one
        // box checked.
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (int i = 0; i < checkBoxes.size(); i++) {
                checkBoxes.get(i).setChecked(false);
            }
            buttonView.setChecked(isChecked);
        }
    }

    @Override
    protected void initListenerAddData() {

    }

    @OnClick(R.id.confirm_modify_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.confirm_modify_btn) {
            // Walks all boxes and maps the checked box's trimmed label to a range; if several were
            // checked, the last one wins. For example, a checked "2万—5万" sends minPrice "20000"
            // and maxPrice "50000". A label matching none of the branches leaves the previous
            // values in place.
            for (int i = 0; i < checkBoxes.size(); i++) {
                if (checkBoxes.get(i).isChecked()) {
                    String priceStr = checkBoxes.get(i).getText().toString().trim();
                    if (priceStr.equals("3000—1万")) {
                        minPrice = "3000";
                        maxPrice = "10000";
                    } else if (priceStr.equals("1万—2万")) {
                        minPrice = "10000";
                        maxPrice = "20000";
                    } else if (priceStr.equals("2万—5万")) {
                        minPrice = "20000";
                        maxPrice = "50000";
                    } else if (priceStr.equals("5万—10万")) {
                        minPrice = "50000";
                        maxPrice = "100000";
                    } else if (priceStr.equals("10—20万")) {
                        minPrice = "100000";
                        maxPrice = "200000";
                    } else if (priceStr.equals("20万以上")) {
                        minPrice = "200000";
                        maxPrice = "200001";
                    }
                }
            }
            // The trimmed wishes text is sent as is and may be an empty string.
            content = wishedEdt.getText().toString().trim();
            submitFindTreasureGoods();
        }
    }

    private void submitFindTreasureGoods() {
        // Token and uid come from SpUtils, read in init; failures arrive in onError as
        // ResponeThrowable and only raise a toast, leaving the page open for another try.
        baseModel.findTreasureGoods(token, userId, categoryId, minPrice, maxPrice, pictureUrl, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        ToastUtils.showShort(mContext, "提交成功，等待平台客服与您联系");
                        // A sticky post stays cached in EventBus, so a subscriber that registers
                        // after this page finishes still receives the success marker.
                        EventBus.getDefault().postSticky("submitInterestedSuccess");
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_has_select_interested;
    }
}
