/*
 * Shows a list screen that loads no data: it starts with the empty-state text visible and the
 * refresh layout hidden. Refresh only resets the page counter and ends the animation. Load-more
 * advances the counter and marks the list as having no more data.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseFragment;
import com.solririo.feicui.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class FocuseIntelligentFragment extends BaseFragment {


    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    private String token;
    /**
     * Page counter that refresh and load-more change; nothing in this class sends it anywhere.
     */
    private int page = 0;


    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
        // The empty text is made visible and the refreshable list hidden, so this screen opens in
        // its empty state.
        nullDataTv.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setVisibility(View.GONE);
        smartRefreshListener();
        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }


    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // Ends load-more and flags that there is no more data, so the layout stops
                // triggering further load-more.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waitfor_getgoods;
    }

    @Override
    protected void initView(View rootView) {

    }
}
