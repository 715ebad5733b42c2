/*
 * Shows one wish order passed in through the starting intent, with the user's stored WeChat avatar
 * and nickname, and offers a button that opens SelectInterestedGoodsActivity. init registers with
 * the default EventBus, reads the stored token and uid, and fills the views. Text views are
 * overwritten only when the matching value is non-empty. The activity finishes itself when the
 * string event "submitInterestedSuccess" is posted. It unregisters in onDestroy, pairing with the
 * registration in init.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.CircleImageView;
import com.solririo.feicui.bean.WishesOrder;
import com.solririo.feicui.utils.SpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WishesTreasureGoodsActivity extends BaseActivity {
    @BindView(R.id.user_photo_img)
    CircleImageView userPhotoImg;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.wishes_goods_image)
    RoundedImageView wishesGoodsImg;
    @BindView(R.id.wishes_goods_name_tv)
    TextView wishesGoodsNameTv;
    @BindView(R.id.select_price_tv)
    TextView selectPriceTv;
    @BindView(R.id.wishes_content_tv)
    TextView wishesContentTv;

    private String token;
    private String userId;

    @Override
    protected void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setTitle();
        titleTv.setText("心愿单详情");

        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");

        //获取心愿单数据，然后展示
        Bundle bundle = getIntent().getExtras();
        // The extras must hold a serialized WishesOrder under the key "WishesOrder"; every view
        // below is filled from it.
        WishesOrder wishesOrder = (WishesOrder) bundle.getSerializable("WishesOrder");

        String weChatHead = SpUtils.getString(mContext, "weChat_head");
        Glide.with(mContext).load(weChatHead).into(userPhotoImg);
        String weChatNickname = SpUtils.getString(mContext, "weChat_nickname");
        if (!TextUtils.isEmpty(weChatNickname)) {
            nickNameTv.setText(weChatNickname);
        }
        Glide.with(mContext).load(wishesOrder.getCategoryPicture()).into(wishesGoodsImg);
        if (!TextUtils.isEmpty(wishesOrder.getCategoryName())) {
            wishesGoodsNameTv.setText(wishesOrder.getCategoryName());
        }
        if (!TextUtils.isEmpty(wishesOrder.getContent())) {
            wishesContentTv.setText(wishesOrder.getContent());
        }
        // Built from the raw min and max values, so a min of 100 and a max of 500 give
        // "￥100—￥500".
        String selectPriceStr = "￥" + wishesOrder.getMinPrice() + "—￥" + wishesOrder.getMaxPrice();
        selectPriceTv.setText(selectPriceStr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wishes_treasure;
    }

    @Override
    protected void initListenerAddData() {
    }

    @OnClick(R.id.stroll_btn)
    public void onClick(View v) {
        if (v.getId() == R.id.stroll_btn) {
            startActivity(new Intent(mContext, SelectInterestedGoodsActivity.class));
        }
    }


    /**
     * Delivered on the main thread, so finish() runs there; every String posted on the default bus
     * arrives here, and any text other than "submitInterestedSuccess" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        if (message.equals("submitInterestedSuccess")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
