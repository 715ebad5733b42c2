/*
 * Shows one period's bill as a pull-to-refresh list. init puts the orderTime extra into the title.
 * initListenerAddData reads the token and uid from shared preferences, requests page 0, and wires
 * refresh and load-more. A refresh resets page to 0 and empties accountDetailList before
 * requesting again, and a load-more advances page and requests the next page.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.bean.AccountDetail;
import com.solririo.feicui.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
* @Description 账单详情 页面
*/
public class AccountDetailActivity extends BaseActivity {
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    BaseModel model = new BaseModel();
    private String orderTime;            //账单时间
    private String token;
    private String userId;
    /**
     * Zero-based page index shared by the first load and both listeners: a refresh sets it to 0
     * and each load-more adds 1, so two load-mores after a refresh request pages 1 and 2.
     */
    private int page = 0;                //默认刷新的页数
    private List<AccountDetail> accountDetailList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext,"Token");
        userId = SpUtils.getString(mContext,"uid");
        getOrderTask(SpUtils.getString(mContext, "Token"),page);
        smartRefreshListener();
    }

    /**
     * 下拉及上拉 监听
     */
    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //请求服务器数据事件
                //此时第一页数据
                page = 0;
                // The list is cleared before page 0 is requested, so a refresh replaces the old
                // rows instead of appending to them.
                accountDetailList.clear();
                getOrderTask(token, page);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //请求服务器数据事件
                //加载下一页数据
                page++;
                getOrderTask(token, page);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 账单详情请求，当前为空实现
     *
     * @param token
     * @param page
     */
    private void getOrderTask(String token, final int page) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        // If the extra is absent, getStringExtra returns null and the title reads "null账单".
        orderTime = getIntent().getStringExtra("orderTime");
        titleTv.setText(orderTime+"账单");
    }
}
