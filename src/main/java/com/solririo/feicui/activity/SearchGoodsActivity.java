/*
 * Runs a goods search screen: a top bar sized to sit below the status bar, a text input whose
 * search label appears only while it holds text, and a refreshable list area. A search can start
 * from the search label, from the keyboard's search action, or from pull-to-refresh. Each path
 * stores the trimmed input in searchContent and calls searchGoods. searchGoods shows a loading
 * HUD, and 2000 ms later dismisses it, shows the empty-data text and hides the refresh layout.
 * goodsInfoList is cleared before a search from the label or from pull-to-refresh.
 */
package com.solririo.feicui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.bean.GoodsInfo;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description:搜索商品
 */
public class SearchGoodsActivity extends BaseActivity {


    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.search_goods_edt)
    EditText searchBusinessEdt;
    @BindView(R.id.search_tv)
    TextView searchTv;

    @BindView(R.id.null_data_tv)
    TextView nullDataTv;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    @BindView(R.id.view_top)
    View view_top;
    BaseModel baseModel = new BaseModel();

    private int page =0;
    private String token;
    private String searchContent="";
    private String activityInfoId="0";
    private List<GoodsInfo> goodsInfoList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        token = SpUtils.getString(mContext,"Token");

        // The status bar height, used below to move the top bar down.
        int statuBar = Utils.getStatusBarHeightCompat(mContext);
        Log.e("xx","titleBar高度="+statuBar);

        // On KitKat and above, the top view grows by the status bar height and adds the same
        // amount to its top padding, so its content sits below the status bar. For example, a 48
        // px view with a 24 px status bar becomes 72 px tall with 24 px more top padding.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){

            ViewGroup.LayoutParams layoutParams = view_top.getLayoutParams();
            layoutParams.height+=statuBar;
            view_top.setPadding(view_top.getPaddingLeft(),view_top.getPaddingTop()+statuBar,view_top.getPaddingRight(),view_top.getPaddingBottom());
            view_top.setLayoutParams(layoutParams);
        }

    }

    @Override
    protected void initListenerAddData() {
        searchBusinessEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text shows the search label, and empty text hides it with GONE, so
                // it takes no space.
                if (s.length()>=1){
                    searchTv.setVisibility(View.VISIBLE);
                    searchTv.setText("搜索");
                }else {
                    searchTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        smartRefreshListener();
        //搜索商品
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchContent = searchBusinessEdt.getText().toString().trim();
                // Emptying the list first keeps a new search from adding to the previous one.
                if (goodsInfoList.size()>0)
                    goodsInfoList.clear();
                searchGoods(searchContent);
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searcgListener();

    }


    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets page to 0 and repeats the last stored searchContent,
                // which stays "" until a search has been made.
                page=0;
                goodsInfoList.clear();
                searchGoods(searchContent);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only advances page and stops the indicator; it starts no search.
                page++;
                refreshLayout.finishLoadMore();
            }
        });
    }



    private void searcgListener(){
        //点击软键盘上的搜索按钮
        searchBusinessEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false and keeps its default behaviour.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    searchContent = searchBusinessEdt.getText().toString().trim();
                    //隐藏软键盘
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    // The search runs only inside this check. If the input method is not active,
                    // the action is still consumed but no search starts.
                    if (manager.isActive()){
                        manager.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                        searchGoods(searchContent);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    //搜索商品
    private void searchGoods(String content){
        showHUD("正在加载");
        // The Handler is tied to the looper of the calling thread, which is the main thread in
        // every call path here. Each call posts its own runnable, so two quick searches dismiss
        // the HUD twice. The isFinishing check keeps the views untouched once the activity is
        // closing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()){
                    dismissHUD();
                    nullDataTv.setVisibility(View.VISIBLE);
                    mSmartRefreshLayout.setVisibility(View.GONE);
                }
            }
        },2000);
    }


}
