/*
 * Shows the member center screen. On start it fires two independent requests with the cached token
 * and user id: one fills the level badge, progress track, experience and points, and the other
 * fills a grid of points-mall goods. Both run on an IO thread and deliver on the main thread,
 * where the BaseObserver callbacks write straight into the views bound by ButterKnife. Taps on the
 * task and link texts all go to one onClick, which switches the main screen to item 2 and closes
 * this one, opens another screen, or sends a mini-program share message. The goods list field is
 * shared by the grid adapter and the grid's item click listener, so a tapped position maps
 * directly to a list entry.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.AppConstant;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.IntegralMall;
import com.solririo.feicui.bean.UserDetail;
import com.solririo.feicui.controller.MainController;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;
import com.solririo.feicui.view.CustomGridView;
import com.solririo.feicui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseActivity {
    @BindView(R.id.level_name_tv)
    TextView levelNameTv;
    @BindView(R.id.user_level_img)
    ImageView userLevelImg;
    @BindView(R.id.level_score_tv)
    TextView levelScoreTv;
    /**
     * Five connector lines and four level icons make up the progress track. getUserInfoDetail
     * lights them from the first onward by swapping in bright drawables; unlit ones keep whatever
     * the layout gives them.
     */
    @BindView(R.id.first_line_img)
    ImageView firstLineImg;
    @BindView(R.id.second_line_img)
    ImageView secondLineImg;
    @BindView(R.id.third_line_img)
    ImageView thirdLineImg;
    @BindView(R.id.fourth_line_img)
    ImageView fourthLineImg;
    @BindView(R.id.fifth_line_img)
    ImageView fifthLineImg;
    @BindView(R.id.first_icon_img)
    ImageView firstIconImg;
    @BindView(R.id.second_icon_img)
    ImageView secondIconImg;
    @BindView(R.id.third_icon_img)
    ImageView thirdIconImg;
    @BindView(R.id.fourth_icon_img)
    ImageView fourthIConImg;
    @BindView(R.id.current_integral_tv)
    TextView currentIntegralTv;
    @BindView(R.id.user_center_list_grid)
    CustomGridView customGridView;
    @BindView(R.id.sign_first_day_layout)
    LinearLayout signFirstDayLayout;
    @BindView(R.id.sign_second_day_layout)
    LinearLayout signSecondDayLayout;
    @BindView(R.id.sign_third_day_layout)
    LinearLayout signThirdDayLayout;
    @BindView(R.id.sign_fourth_day_layout)
    LinearLayout signForthDayLayout;
    @BindView(R.id.sign_fifth_day_layout)
    LinearLayout signFifthDayLayout;
    @BindView(R.id.sign_sixth_day_layout)
    LinearLayout signSixthDayLayout;
    @BindView(R.id.sign_seventh_layout)
    LinearLayout signSevenDayLayout;

    /**
     * Source of both network calls. It is created with the activity, so it exists before init
     * runs.
     */
    private BaseModel baseModel = new BaseModel();
    /**
     * Read once in init and reused by both requests and by the invite share, so a changed login is
     * not picked up while this screen stays open.
     */
    private String token;
    private String userId;
    /**
     * Backing list for the grid adapter and the item click lookup. Results are appended to this
     * one instance, so the adapter and the click handler always index the same entries.
     */
    private List<IntegralMall> integralMallLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("会员中心");
        // Both values come from SpUtils under the keys "Token" and "uid", and whatever it returns
        // is sent as-is in the requests.
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
    }

    @Override
    protected void initListenerAddData() {
        // The two requests run concurrently and may finish in either order. Each writes only its
        // own views, so nothing depends on which one finishes first.
        getUserInfoDetail();
        getIntegralMallGoods();
    }

    /**
     * Fetches the user detail and maps level 0 to 3 onto a badge, a name and a lit prefix of the
     * track. Any other level value leaves the badge, name and track as laid out, while the
     * experience and points are still shown.
     */
    private void getUserInfoDetail() {
        // subscribeOn moves the request off the main thread and observeOn brings results back so
        // onNext can touch views. The ErrorTransformer makes failures reach onError as
        // ExceptionHandler.ResponeThrowable.
        baseModel.getUserInfo(token, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<UserDetail>() {
                    @Override
                    public void onNext(UserDetail userDetail) {
                        super.onNext(userDetail);
                        // A null detail skips every update, so the screen keeps its layout
                        // defaults with no toast.
                        if (userDetail != null) {
                            int userLevel = userDetail.getLevel();
                            if (userLevel == 0) {

                                userLevelImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_cuiyou));
                                levelNameTv.setText("翠友");
                            } else if (userLevel == 1) {
                                userLevelImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_laotie));
                                levelNameTv.setText("老铁");
                                firstIconImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_level_bright));
                                secondIconImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_level_bright));
                                firstLineImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_solid_light_green));
                                secondLineImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_solid_light_green));
                            } else if (userLevel == 2) {
                                userLevelImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_dasheng));
                                firstIconImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_level_bright));
                                secondIconImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_level_bright));
                                thirdIconImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_level_bright));
                                firstLineImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_solid_light_green));
                                secondLineImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_solid_light_green));
                                thirdLineImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_solid_light_green));
                                levelNameTv.setText("大神");

                            } else if (userLevel == 3) {
                                userLevelImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_zhizhun));
                                firstIconImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_level_bright));
                                secondIconImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_level_bright));
                                thirdIconImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_level_bright));
                                fourthIConImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_bright_zhizun));
                                firstLineImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_solid_light_green));
                                secondLineImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_solid_light_green));
                                thirdLineImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_solid_light_green));
                                fourthLineImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_solid_light_green));
                                levelNameTv.setText("至尊");

                            }
                            // The fifth line depends on experience, not level. 60000 leaves it
                            // unlit and 60001 lights it, even at level 0.
                            int levelScore = userDetail.getExperience();
                            levelScoreTv.setText(levelScore + "");
                            if (levelScore > 60000) {
                                fifthLineImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_solid_light_green));
                            }
                            int currentInegral = userDetail.getIntegral();
                            currentIntegralTv.setText(currentInegral + "");
                        }
                    }


                    // Any request or mapping failure ends here. The views keep their layout values
                    // and only a long toast is shown.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showLong(mContext, "获取会员信息失败，请稍后重试");
                    }
                });
    }

    /**
     * Each listed id is wired to this method through the view binding, and the branch is chosen
     * only by view.getId().
     */
    @OnClick({R.id.integral_mall_tv, R.id.integral_rule_tv, R.id.goto_publish_comments_tv, R.id.goto_show_goods_tv, R.id.goto_collect_live_tv,R.id.goto_invite_register_tv,R.id.goto_share_live_tv, R.id.goto_see_live_tv
            , R.id.goto_send_msg_tv})
    public void onClick(View view) {
        // The send-message, see-live, share and collect branches all select item 2 of the static
        // MainController.mMainView without animation and then finish. The main screen is therefore
        // already on that item when this screen closes. Share and collect first show a toast
        // telling the user to enter a live room.
        if (view.getId() == R.id.goto_send_msg_tv) {
            MainController.mMainView.setCurrentItem(2,false);
            this.finish();
        } else if (view.getId() == R.id.goto_see_live_tv) {
            MainController.mMainView.setCurrentItem(2,false);
            this.finish();
        } else if (view.getId() == R.id.goto_share_live_tv) {
            ToastUtils.showLong(mContext,"请先进入直播间再分享");
            MainController.mMainView.setCurrentItem(2,false);
            this.finish();
        } else if (view.getId() == R.id.goto_invite_register_tv) {
            // Builds a mini-program share whose page path carries the current userId, so the
            // opened page receives the inviter's id. For example, uid "42" gives
            // "/pages/index/index?userId=42". The request goes to a chat session through
            // AppConstant.wx_api, and this screen stays open.
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = " "; // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
            miniProgramObj.path = "/pages/index/index?userId=" + userId;            //小程序页面路径
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = "示例商城-源头直播购，专家级主播把关";                    // 小程序消息title
            msg.description = "正在直播";               // 小程序消息desc
            // The card picture is decoded and scaled to a 500 by 500 thumbnail.
            Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.liverom_card_picture);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 500, 500, true);
            // createScaledBitmap can return the same instance when no scaling is needed. The
            // source is therefore recycled only when a new bitmap was made, because recycling the
            // shared instance would destroy the thumbnail too.
            if (bmp != thumbBmp) {
                bmp.recycle();
            }
            // The thumbnail is turned into bytes for the message's thumbData.
            msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = Utils.buildTransaction("miniProgram");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
            AppConstant.wx_api.sendReq(req);

        } else if (view.getId() == R.id.goto_collect_live_tv) {
            ToastUtils.showLong(mContext,"请先进入直播间再收藏");
            MainController.mMainView.setCurrentItem(2,false);
            this.finish();
        } else if (view.getId() == R.id.goto_show_goods_tv) {

        } else if (view.getId() == R.id.goto_publish_comments_tv) {
            // Opens the order screen with the extra "TabPosition" set to 5. That key and value are
            // all the receiving activity is given.
            Intent intent = new Intent(mContext, MyOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("TabPosition", 5);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (view.getId() == R.id.integral_rule_tv) {
            // The rule and mall links only start their activities. This screen stays in the back
            // stack, so returning from them comes back here.
            startActivity(new Intent(mContext, IntegralRuleActivity.class));
        } else if (view.getId() == R.id.integral_mall_tv) {
            startActivity(new Intent(mContext, IntegralMallActivity.class));
        }
    }

    /**
     * Fetches the points-mall goods. A non-empty result is appended to integralMallLists and then
     * bound to the grid through a CommonAdapter plus an item click listener. An empty result
     * leaves the grid with no adapter.
     */
    private void getIntegralMallGoods() {
        baseModel.getIntegralMallGoods(token, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<IntegralMall>>() {
                    @Override
                    public void onNext(List<IntegralMall> list) {
                        super.onNext(list);
                        // The response can arrive after the user has left. In that case the grid
                        // is not built for a closing screen.
                        if (!isFinishing()) {
                            if (list.size() > 0) {
                                integralMallLists.addAll(list);
                                CommonAdapter<IntegralMall> commonAdapter = new CommonAdapter<IntegralMall>(mContext, integralMallLists, R.layout.item_integralmall_goods) {
                                    @Override
                                    public void convert(ViewHolder holder, IntegralMall integralMall) {
                                        // The image view is found directly in the convert view
                                        // because holder.setText covers only the text cells. Glide
                                        // loads the picture URL into it asynchronously.
                                        RoundedImageView goodsImg = holder.getConvertView().findViewById(R.id.goods_img);
                                        Glide.with(mContext).load(integralMall.getGoodsPicture()).into(goodsImg);
                                        holder.setText(R.id.goods_name_tv, integralMall.getGoodsName());
                                        // The price is shown as a number followed by the points
                                        // suffix, for example 300 shows as "300积分".
                                        holder.setText(R.id.need_integral_tv, integralMall.getGoodsPrice() + "积分");

                                    }
                                };
                                commonAdapter.notifyDataSetChanged();
                                customGridView.setAdapter(commonAdapter);
                                customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(mContext, IntegralGoodsDetailActivity.class);
                                        // The position indexes integralMallLists, the same list
                                        // the adapter displays, so the goods id matches the tapped
                                        // cell. It is passed as the extra "goodsId".
                                        intent.putExtra("goodsId", integralMallLists.get(position).getIntegralGoodsId());
                                        Log.e("xx", "积分商品id:" + integralMallLists.get(position).getIntegralGoodsId());
                                        startActivity(intent);

                                    }
                                });


                            }


                        }

                    }


                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // On failure the grid stays empty and only the toast tells the user.
                        ToastUtils.showLong(mContext, "获取积分商品失败，请稍后重试");
                    }
                });

    }


}
