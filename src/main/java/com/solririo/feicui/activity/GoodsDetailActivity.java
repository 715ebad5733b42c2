/*
 * Shows one product. It reads a goods id and an optional JSON parameter list from the launching
 * intent, fetches the product detail on an IO thread and fills the intro, the price and a single
 * image-text tab from the result. Tapping the specification row fetches the rule list anew and
 * builds a full-screen popup that writes the chosen rule's id and price back into the loaded
 * product. The parameters row opens a second popup with the parsed name/value pairs, and scrolling
 * past the banner toggles the title bar. Rule selection writes into mGoodsBean, so the rule popup
 * depends on the detail response having arrived first.
 */
package com.solririo.feicui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.BaseFragmentPagerAdapter;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.GoodsDetail;
import com.solririo.feicui.bean.GoodsParams;
import com.solririo.feicui.bean.GoodsRules;
import com.solririo.feicui.fragment.GoodsImgTextFragment;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;
import com.solririo.feicui.view.CustomViewPager;
import com.solririo.feicui.view.TranslucentScrollView;
import com.stx.xhb.xbanner.XBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.goods_banner)
    XBanner goodsBanner;
    @BindView(R.id.goods_introduce_tv)
    TextView introduceTv;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;


    /**
     * Replaced by a new popup each time the rule list is fetched, so no selection survives between
     * openings.
     */
    private PopupWindow selectGoodsRulePop;
    private BaseFragmentPagerAdapter mAdapter;
    /**
     * These four hold the first rule's values, captured when the rule popup is built.
     */
    private int defaultremain;
    private String defaultName;
    private String defaultGoodsImgUrl;
    private double defaultPrice;
    /**
     * These views live inside the rule popup and are set only by initGoodsSpecificationPop;
     * setSelectGoodsInfo writes to them, so it cannot run before that method.
     */
    private TextView mSelectPriceTv;
    private TextView mSelectNameTv;
    private TextView mRemainCountTv;
    private ImageView mSelectImg;
    /**
     * Null until the detail request succeeds; rule selection later overwrites its specificationId
     * and minPrice.
     */
    private GoodsDetail mGoodsBean;
    private String video;
    private String videoPicture;
    private int isSaleEmpty;
    private BaseModel baseModel = new BaseModel();
    /**
     * Despite the name, this tracks the currently checked rule, since the item click handler
     * overwrites it.
     */
    private int defaultGoodsRuleId;
    /**
     * Stays 0 when the intent carries no "goodsId" extra.
     */
    public int goodsId = 0;
    private PopupWindow selectGoodsParamsPop;
    /**
     * Starts empty and is replaced only by a successful parse, so the params popup never sees null
     * from this path.
     */
    private List<GoodsParams> goodsParamsList = new ArrayList<>();
    private String paramsString;
    private int goodsNumber = 1;
    private String token;

    @BindView(R.id.goods_detail_title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.select_specification_tv)
    TextView selectSpecificationTv;
    @BindView(R.id.select_params_tv)
    TextView selectParamsTv;


    @BindView(R.id.goods_detail_tab)
    XTabLayout goodsDetailTab;
    @BindView(R.id.goods_detail_viewpager)
    CustomViewPager goodsDetailPager;
    @BindView(R.id.mScrollView)
    TranslucentScrollView mScrollView;

    private List<Fragment> mFragments;
    private List<String> bannerImgesUrl = new ArrayList<>();
    /**
     * Typed as ArrayList because Bundle.putStringArrayList requires one.
     */
    private ArrayList<String> detailImgesUrl = new ArrayList<>();

    public int goodsRuleId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("商品详情");

        // If parseArray throws, the row has already been made visible while goodsParamsList keeps
        // its empty list, so tapping the row does nothing because of the size check in onClick.
        Intent intent = getIntent();
        try {
            goodsId = intent.getIntExtra("goodsId", 0);
            paramsString = intent.getStringExtra("paramString");
            if (!TextUtils.isEmpty(paramsString)) {
                selectParamsTv.setVisibility(View.VISIBLE);
                goodsParamsList = JSONObject.parseArray(paramsString, GoodsParams.class);
            } else {
                // A null or "" paramString hides the parameters row and leaves the list empty.
                selectParamsTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same token string is sent with both the detail and the rule requests.
        token = SpUtils.getString(mContext, "Token");
        // The goods load here; the specification popup opens only once mGoodsBean is set.
        baseModel.getGoodsDetail(token, goodsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver<GoodsDetail>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable ex) {
                        // On failure mGoodsBean stays null, so later taps on the specification row
                        // fetch rules but never open the popup.
                        ToastUtils.showShort(mContext, ex.getMsg());
                    }

                    @Override
                    public void onNext(GoodsDetail bean) {
                        mGoodsBean = bean;
                        introduceTv.setText(bean.getIntroduce());
                        // The price shown comes from the detail response; choosing a rule changes
                        // minPrice in the bean but does not rewrite this text.
                        goodsPriceTv.setText("￥" + bean.getMinPrice());
                        // The detail pictures are the pager's one tab.
                        detailImgesUrl = bean.getDetailsPictures();
                        Bundle args = new Bundle();
                        args.putStringArrayList("detailImages", detailImgesUrl);
                        Fragment imgText = new GoodsImgTextFragment();
                        imgText.setArguments(args);
                        mFragments = new ArrayList<>();
                        mFragments.add(imgText);
                        // The title array holds one entry to match the one fragment in mFragments.
                        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), new String[]{"图文详情"}, mFragments);
                        goodsDetailPager.setAdapter(mAdapter);
                        // Called after setAdapter so that the tab layout reads the pager that
                        // already has its adapter.
                        goodsDetailTab.setupWithViewPager(goodsDetailPager);
                    }
                });
    }

    /**
     * Builds, but does not show, the rule popup from a freshly fetched list. The caller guarantees
     * that the list is non-empty and mGoodsBean is set, since both are used here without checks.
     */
    private void initGoodsSpecificationPop(List<GoodsRules> goodsRulesList) {
        View addressview = getLayoutInflater().inflate(R.layout.view_popup_goods_standard, null);
        TextView selectedPriceTv = addressview.findViewById(R.id.selected_price_tv);
        TextView hasSelectedTv = addressview.findViewById(R.id.has_selected_tv);
        TextView remainTv = addressview.findViewById(R.id.remain_tv);
        ImageView selectedRuleImg = addressview.findViewById(R.id.selected_rule_img);
        TextView goodsNumberTv = addressview.findViewById(R.id.goods_number_tv);
        // Kept in fields so that the item click handler can refresh the header through
        // setSelectGoodsInfo.
        mSelectPriceTv = selectedPriceTv;
        mSelectNameTv = hasSelectedTv;
        mRemainCountTv = remainTv;
        mSelectImg = selectedRuleImg;
        ImageView closeSelectorImg = addressview.findViewById(R.id.close_selector_img);
        ListView selectRuleListView = addressview.findViewById(R.id.select_rule_lv);

        // Resets every flag: index 0 is checked and becomes the selection, and all the others are
        // cleared. For example, rules [A(id 5, 9.9), B(id 7, 12.0)] leave specificationId "5" and
        // a header showing A at ￥9.9.
        for (int i = 0; i < goodsRulesList.size(); i++) {
            if (i == 0) {
                goodsRulesList.get(0).setChecked(true);
                defaultGoodsRuleId = goodsRulesList.get(0).getId();
                // The id is stored as a string by concatenating it with "".
                mGoodsBean.setSpecificationId(defaultGoodsRuleId + "");
                defaultPrice = goodsRulesList.get(0).getPrice();
                defaultName = goodsRulesList.get(0).getName();
                defaultremain = goodsRulesList.get(0).getInventoryQuantity();
                defaultGoodsImgUrl = goodsRulesList.get(0).getPicture();
                setSelectGoodsInfo(defaultName, defaultremain, defaultGoodsImgUrl, defaultPrice);
            } else {
                goodsRulesList.get(i).setChecked(false);
            }
        }

        MyAdapter adapter = new MyAdapter(mContext, goodsRulesList);
        // The highlight comes from each rule's checked flag drawn by MyAdapter, not from the
        // ListView's own choice state.
        selectRuleListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//支持单选
        selectRuleListView.setAdapter(adapter);

        // Matches rules by name rather than by position or id, so rules sharing a name all become
        // checked and the last match's id, price and header win.
        selectRuleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GoodsRules goodsRules = (GoodsRules) adapter.getItem(i);
                for (GoodsRules beans : goodsRulesList) {
                    if (beans.getName().equals(goodsRules.getName())) {
                        defaultGoodsRuleId = beans.getId();
                        mGoodsBean.setSpecificationId(defaultGoodsRuleId + "");
                        mGoodsBean.setMinPrice(beans.getPrice());
                        beans.setChecked(true);
                        setSelectGoodsInfo(beans.getName(), beans.getInventoryQuantity(), beans.getPicture(), beans.getPrice());
                    } else {
                        beans.setChecked(false);
                    }
                }
                // Forces every row to be redrawn so getView re-reads the updated checked flags.
                adapter.notifyDataSetInvalidated();
            }
        });

        closeSelectorImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectGoodsRulePop.dismiss();
            }
        });

        // The popup is focusable and fills the screen, so it takes all touches while open.
        selectGoodsRulePop = new PopupWindow(addressview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background is set so that touches outside the popup and the back key can dismiss it.
        selectGoodsRulePop.setBackgroundDrawable(new BitmapDrawable());
        selectGoodsRulePop.setAnimationStyle(R.style.PickStyle);
        selectGoodsRulePop.setOutsideTouchable(true);
        selectGoodsRulePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


    }


    /**
     * 显示商品参数
     */
    private void showGoodsParamsPopu() {
        // Builds a new popup from goodsParamsList on every tap and shows it; onClick only calls
        // this when the list is non-empty.
        View paramsview = getLayoutInflater().inflate(R.layout.view_popup_common, null);
        TextView oneSelectorTv = paramsview.findViewById(R.id.select_title_tv);
        oneSelectorTv.setText("商品参数");

        ImageView closeSelectorImg = paramsview.findViewById(R.id.close_selector_img);
        ListView addressListView = paramsview.findViewById(R.id.select_address_lv);

        closeSelectorImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectGoodsParamsPop.dismiss();
            }
        });
        CommonAdapter<GoodsParams> stringCommonAdapter = new CommonAdapter<GoodsParams>(mContext, goodsParamsList, R.layout.item_goods_params) {
            @Override
            public void convert(com.solririo.feicui.view.ViewHolder holder, GoodsParams bean) {
                holder.setText(R.id.goods_params_name_tv, bean.getName());
                holder.setText(R.id.goods_params_value_tv, bean.getValue());
            }
        };
        stringCommonAdapter.notifyDataSetChanged();
        addressListView.setAdapter(stringCommonAdapter);
        selectGoodsParamsPop = new PopupWindow(paramsview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        selectGoodsParamsPop.setBackgroundDrawable(new BitmapDrawable());
        selectGoodsParamsPop.setAnimationStyle(R.style.PickStyle);
        selectGoodsParamsPop.setOutsideTouchable(true);
        selectGoodsParamsPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Anchored to the bottom of the window that holds selectParamsTv, so the open animation
        // style starts from there.
        selectGoodsParamsPop.showAtLocation(selectParamsTv, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Fills the rule popup header. Doubles are concatenated as is, so price 10 shows "￥10.0", and
     * remain 3 shows "库存：3".
     */
    private void setSelectGoodsInfo(String name, int remain, String url, double price) {
        mSelectNameTv.setText(name);
        mSelectPriceTv.setText("￥" + price);
        mRemainCountTv.setText("库存：" + remain);
        Glide.with(mContext).load(url).into(mSelectImg);
    }

    /**
     * Toggles the title bar against the banner's bottom edge as the page scrolls.
     */
    @Override
    protected void initListenerAddData() {
        mScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int i, int y, int i2, int oldY) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // This is 0 until the banner has been laid out, and then any positive offset shows
                // the bar.
                int imgHeight = goodsBanner.getMeasuredHeight();
                int dimensionPixelSize = Utils.getScreenHeight(mContext) / 2;
                // Show the title bar once scrolled past the banner
                if (y > imgHeight) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else if (oldY < imgHeight) {
                    // This branch hides the bar only when the previous offset was also above the
                    // banner edge. With imgHeight 600, y 700 shows the bar and y 500 after oldY
                    // 550 hides it. Moving from 650 to 600 matches neither branch, so the bar
                    // stays visible.
                    titleLayout.setVisibility(View.GONE);
                }
            }
        });

    }


    @OnClick({R.id.back_to_img, R.id.select_specification_tv, R.id.select_params_tv, R.id.see_comments_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.back_to_img) {
            finish();
        } else if (view.getId() == R.id.select_specification_tv) {
            // Each tap fires a new rule request, so the popup always reflects the server's current
            // rules.
            getGoodsRules(token, goodsId);
        } else if (view.getId() == R.id.select_params_tv) {
            if (goodsParamsList != null && goodsParamsList.size() > 0) {
                showGoodsParamsPopu();
            }
        } else if (view.getId() == R.id.see_comments_tv) {
            Intent intent = new Intent(mContext, GoodsCommentActivity.class);
            // The comments screen receives the id under the key "goodsInfoId", not "goodsId".
            intent.putExtra("goodsInfoId", goodsId);
            startActivity(intent);

        }
    }

    /**
     * Fetches rules on an IO thread and, on the main thread, builds and then shows the rule popup.
     */
    public void getGoodsRules(String token, int goodsId) {
        baseModel.getGoodsRule(token, goodsId)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<GoodsRules>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable ex) {
                        // An error carrying code 200 shows no toast; any other code shows its
                        // message.
                        if (ex.getCode() != 200) {
                            ToastUtils.showShort(mContext, ex.getMsg());
                        }
                    }

                    @Override
                    public void onNext(List<GoodsRules> bean) {
                        super.onNext(bean);
                        // An empty rule list or a detail that has not loaded yet leaves the popup
                        // closed with no message.
                        if (bean.size() > 0 && mGoodsBean != null) {
                            initGoodsSpecificationPop(bean);
                            // Shown only here, because initGoodsSpecificationPop only builds the
                            // popup.
                            selectGoodsRulePop.showAtLocation(selectSpecificationTv, Gravity.BOTTOM, 0, 0);
                        }
                    }
                });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the banner's automatic paging while the activity is not visible.
        goodsBanner.stopAutoPlay();

    }


    /**
     * Draws each rule row from its checked flag. mDataList is the same list object the click
     * handler mutates, so those flags are the only selection state.
     */
    public class MyAdapter extends BaseAdapter {

        private Context mContext;
        private List<GoodsRules> mDataList;
        private int selectedPosition = -1;// 选中的位置
        private List<Boolean> mCheckList;

        public MyAdapter(Context context, List<GoodsRules> list) {
            this.mContext = context;
            this.mDataList = list;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and ignores convertView, so the whole row is rebuilt
            // from the list item every time.
            final ViewHolder holder = new ViewHolder();
            View view = View.inflate(mContext, R.layout.item_goods_rule, null);
            //选中项背景
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.item_rule_layout);
            holder.ruleImg = (ImageView) view.findViewById(R.id.goods_rule_image);
            holder.ruleIntroduceTv = (TextView) view.findViewById(R.id.rule_introduce_tv);
            view.setTag(holder);
            // A checked rule gets the red stroke, and any other rule gets the gray fill.
            if (mDataList.get(position).isChecked()) {
                holder.itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.round_stroke_red_5dp));
            } else {
                holder.itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.round_solid_gray_5dp));
            }
            holder.ruleIntroduceTv.setText(mDataList.get(position).getName());
            // Glide loads the rule picture into this row's freshly inflated image view.
            Glide.with(mContext).load(mDataList.get(position).getPicture()).into(holder.ruleImg);
            holder.ruleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            return view;
        }

        public final class ViewHolder {
            public TextView ruleIntroduceTv;
            public ImageView ruleImg;
            public LinearLayout itemLayout;

        }
    }
}
