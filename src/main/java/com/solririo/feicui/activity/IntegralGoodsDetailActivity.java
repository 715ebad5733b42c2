/*
 * Shows the detail page of a goods item priced in points. init reads goodsId and an optional JSON
 * list of parameters from the intent, rounds the banner's corners and requests the detail. The
 * request runs on the io scheduler and its result comes back on the main thread. The response
 * fills the introduction, the points label and, when pictures exist, the banner. A scroll listener
 * shows or hides the title bar against the banner's height, and onStart/onStop start and stop
 * banner autoplay. The buy button passes id, image, price and name to IntegralOrderConfirmActivity
 * and closes this page. The nested MyAdapter draws GoodsRules items and outlines the checked ones.
 */
package com.solririo.feicui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.GoodsDetail;
import com.solririo.feicui.bean.GoodsParams;
import com.solririo.feicui.bean.GoodsRules;
import com.solririo.feicui.bean.IntegralGoodsDetail;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtil;
import com.solririo.feicui.utils.Utils;
import com.solririo.feicui.view.TranslucentScrollView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 积分商品详情
 */

public class IntegralGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.mScrollView)
    TranslucentScrollView mScrollView;
    @BindView(R.id.goods_detail_title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.goods_banner)
    XBanner goodsBanner;
    @BindView(R.id.select_specification_tv)
    TextView selectSpecificationTv;
    @BindView(R.id.select_params_tv)
    TextView selectParamsTv;
    @BindView(R.id.goods_introduce_tv)
    TextView introduceTv;
    @BindView(R.id.goods_integral_tv)
    TextView goodsIntegralTv;

    private TextView mSelectPriceTv, mRemainCountTv;
    private TextView mSelectNameTv;
    private ImageView mSelectImg;
    private List<String> bannerImgesUrl = new ArrayList<>();
    private ArrayList<String> detailImgesUrl = new ArrayList<>();
    private GoodsDetail mGoodsBean;
    /**
     * Taken from the "goodsId" extra in init and used both for the request and for the order page
     * extra.
     */
    public String goodsId;  //商品id
    private PopupWindow selectGoodsRulePop;
    private PopupWindow selectGoodsParamsPop;

    private BaseModel baseModel = new BaseModel();
    private List<GoodsParams> goodsParamsList = new ArrayList<>();
    private String paramsString;
    private String token;
    private String userId;
    private List<String> imgesUrl = new ArrayList<>();
    private String goodsImageUrl;
    private int goodsPrice;
    private String goodsName;
    private String video;
    private String videoPicture;
    private int defaultGoodsRuleId;
    private int defaultremain;
    private double defaultPrice;
    private int isSaleEmpty;
    private String defaultGoodsImgUrl;
    private String defaultName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_goods_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("商品详情");
        Intent intent = getIntent();
        // Parsing errors are caught and printed, leaving goodsParamsList as the empty list it
        // started with. The params label may already be visible by then.
        try {
            goodsId = intent.getStringExtra("goodsId");
            paramsString = intent.getStringExtra("paramString");
            // The params label is shown only for a non-empty "paramString" extra; null or "" hides
            // it.
            if (!TextUtils.isEmpty(paramsString)) {
                selectParamsTv.setVisibility(View.VISIBLE);
                goodsParamsList = JSONObject.parseArray(paramsString, GoodsParams.class);
            } else {
                selectParamsTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");

        //使轮播图边角圆弧化
        goodsBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Rounds all four corners with a radius of 20 pixels over the view's current size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        // Without clipping to the outline, the rounded shape would not cut the banner's images.
        goodsBanner.setClipToOutline(true);

        getIntegralGoodsDetail("" + goodsId);
    }

    private void getIntegralGoodsDetail(String goodsId) {
        // Token and uid are read from SpUtils just above and must be set before this call. Errors
        // only show a toast, leaving the page empty.
        baseModel.getIntegralGoodsDetail(token, userId, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<IntegralGoodsDetail>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtil.shortToast(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(IntegralGoodsDetail integralGoodsDetail) {
                        if (integralGoodsDetail != null) {
                            imgesUrl = integralGoodsDetail.getGoodsDetailPictures();
                            goodsImageUrl = integralGoodsDetail.getGoodsPicture();
                            goodsPrice = integralGoodsDetail.getGoodsPrice();
                            goodsName = integralGoodsDetail.getGoodsName();
                            introduceTv.setText(integralGoodsDetail.getGoodsIntroduce());
                            // goodsPrice is an int count of points, shown as, for example, "500积分"
                            // for 500.
                            goodsIntegralTv.setText(goodsPrice + "积分");
                            // The banner gets data, an adapter and a transition only when at least
                            // one detail picture came back. Otherwise it keeps its empty state.
                            if (imgesUrl.size() > 0) {
                                goodsBanner.setData(imgesUrl, null);
                                goodsBanner.setmAdapter(new XBanner.XBannerAdapter() {
                                    @Override
                                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                                        // Reads the picture by position from the imgesUrl field,
                                        // not from the model argument, which holds the same list.
                                        Glide.with(mContext).load(imgesUrl.get(position)).centerCrop().into((ImageView) view);
                                    }
                                });
                                goodsBanner.setPageTransformer(Transformer.Depth);
                                // Page transitions take 1000 ms.
                                goodsBanner.setPageChangeDuration(1000);
                            }
                        }
                    }
                });
    }

    /**
     * Fills the selection views with name, price, stock and image. Price is a double, so 12.5
     * shows as "￥12.5" and 100 as "￥100.0".
     */
    private void setSelectGoodsInfo(String name, int remainNum, String imgUrl, double price) {
        mSelectNameTv.setText(name);
        mSelectPriceTv.setText("￥" + price);
        mRemainCountTv.setText("库存：" + remainNum);
        Glide.with(mContext).load(imgUrl).into(mSelectImg);
    }

    @Override
    protected void initListenerAddData() {
        // 滚动超过轮播图高度时显示标题栏，回到轮播图范围内时隐藏
        mScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                // Compares against the banner's last measured height, which is 0 before the first
                // layout pass.
                int bannerHeight = goodsBanner.getMeasuredHeight();

                int screenHeight = Utils.getScreenHeight(mContext) / 2;

                // The bar shows once the scroll passes the banner and hides only when the previous
                // position was already inside it. With a 600-pixel banner: a scroll from 650 to
                // 700 shows it, and from 700 to 550 leaves it visible. The next step, from 550 to
                // 500, hides it.
                if (y > bannerHeight) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else if (oldy < bannerHeight) {
                    titleLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.back_to_img, R.id.select_specification_tv, R.id.immediately_right_now_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.back_to_img) {
            finish();
        } else if (view.getId() == R.id.select_specification_tv) {

        } else if (view.getId() == R.id.immediately_right_now_tv) {
            // The price is passed as an int. finish() removes this page, so going back from the
            // order page skips it.
            Intent intent = new Intent(mContext, IntegralOrderConfirmActivity.class);
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("goodsImageUrl", goodsImageUrl);
            intent.putExtra("goodsPrice", goodsPrice);
            intent.putExtra("goodsName", goodsName);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay runs only while the activity is visible; onStop pauses it.
        goodsBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        goodsBanner.stopAutoPlay();
    }

    /**
     * Binds a list of GoodsRules to item_goods_rule rows. The highlight comes from each item's
     * isChecked flag, and setSelectedPosition only stores an index.
     */
    public class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<GoodsRules> mDataList;
        private int selectedPosition = -1; // 选中的位置
        private List<Boolean> mCheckList;

        public MyAdapter(Context mContext, List<GoodsRules> mList) {
            this.mContext = mContext;
            this.mDataList = mList;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getCount() {
            return mDataList.size();
        }

        public Object getItem(int position) {
            return mDataList.get(position);
        }

        /**
         * Uses the position itself as the row id, so ids are not stable across data changes.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh row on every call and ignores convertView. The ViewHolder is attached
         * as a tag but never reused.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            final View view;
            view = View.inflate(mContext, R.layout.item_goods_rule, null);

            holder.itemLayout = view.findViewById(R.id.item_rule_layout);
            holder.ruleImg = view.findViewById(R.id.goods_rule_image);
            holder.ruleIntroduceTv = view.findViewById(R.id.rule_introduce_tv);

            view.setTag(holder);

            // Checked items get the red outline drawable and all others the solid gray one.
            if (mDataList.get(position).isChecked()) {
                holder.itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.round_stroke_red_5dp));
            } else {
                holder.itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.round_solid_gray_5dp));
            }

            holder.ruleIntroduceTv.setText(mDataList.get(position).getName());
            Glide.with(mContext).load(mDataList.get(position).getPicture()).into(holder.ruleImg);

            holder.ruleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            return view;
        }

        public final class ViewHolder {
            LinearLayout itemLayout;
            ImageView ruleImg;
            TextView ruleIntroduceTv;
        }
    }
}
