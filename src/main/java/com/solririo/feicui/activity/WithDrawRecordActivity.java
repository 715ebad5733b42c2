/*
 * Lists the user's withdrawal records page by page: pull-to-refresh restarts from page 0 and
 * load-more fetches the next page. getRecords requests the current page on an IO thread. On the
 * main thread it appends the results to withDrawRecordsList, which backs a CommonAdapter created
 * on the first non-empty reply. The page counter and loadGeneration are shared between the refresh
 * listener and the reply callbacks. Refresh bumps the generation so late replies to older requests
 * are dropped, and a failed load steps page back. While nothing is loaded, nullDataTv is shown in
 * place of the refresh layout.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.solririo.feicui.R;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.WithDrawRecord;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.view.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

       /*
 提现记录
 */

public class WithDrawRecordActivity extends BaseActivity {
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    CommonAdapter<WithDrawRecord> commonAdapter;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private List<WithDrawRecord> withDrawRecordsList = new ArrayList<>();
    BaseModel model = new BaseModel();
    /**
     * Zero-based page index sent with each request; load-more increments it before requesting, so
     * the first load-more asks for page 1.
     */
    private int page = 0;
    /** Incremented on each refresh so replies to requests started before it are ignored. */
    private int loadGeneration = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("提现记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission_record;
    }

    @Override
    protected void initListenerAddData() {
        // The listener is attached before the first request, and the empty-state view stays shown
        // until a reply with records arrives.
        smartRefreshListener();
        nullDataTv.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setVisibility(View.GONE);
        getRecords();
    }

    private void getRecords() {
        String token = SpUtils.getString(mContext, "Token");
        // Captures the generation current when the request starts; both callbacks compare it with
        // loadGeneration and drop the reply if a refresh has happened since.
        final int generation = loadGeneration;
        // The request runs on an IO thread and its callbacks on the main thread so they can touch
        // views; errors reach onError as ExceptionHandler.ResponeThrowable.
        model.getWithDrawRecords(token, 0, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<WithDrawRecord>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Undoes the load-more increment so the next load-more retries the same
                        // page, e.g. a failed page 2 leaves page at 1 and the next load-more asks
                        // for 2 again; page never drops below 0.
                        if (page > 0) {
                            page--;
                        }
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<WithDrawRecord> recordList) {
                        super.onNext(recordList);
                        if (generation != loadGeneration) {
                            return;
                        }
                        // An empty reply adds nothing; the empty-state view returns only when no
                        // records have been loaded at all, so an empty later page keeps the
                        // existing list visible.
                        if (recordList.size() > 0) {
                            withDrawRecordsList.addAll(recordList);
                            nullDataTv.setVisibility(View.GONE);
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            // The adapter is built once over the accumulated list and set on
                            // the list view; later pages only notify it.
                            if (commonAdapter == null) {
                                commonAdapter = new CommonAdapter<WithDrawRecord>(mContext, withDrawRecordsList, R.layout.item_commission_order) {
                                    @Override
                                    public void convert(ViewHolder holder, WithDrawRecord withDrawRecord) {
                                        // Flags 1, 2 and 3 map to in progress, paid out and
                                        // rejected; any other flag sets no status text.
                                        int flag = withDrawRecord.getFlag();
                                        if (flag == 1) {
                                            holder.setText(R.id.withdraw_type_tv, "提现中");
                                        } else if (flag == 2) {
                                            holder.setText(R.id.withdraw_type_tv, "提现到账");
                                        } else if (flag == 3) {
                                            holder.setText(R.id.withdraw_type_tv, "提现被拒");
                                        }
                                        holder.setText(R.id.trade_time_tv, withDrawRecord.getTime());
                                        holder.setText(R.id.trade_amount_tv, "￥" + withDrawRecord.getAmount());
                                    }
                                };
                                // The adapter holds the same list object that later pages append
                                // to and that refresh clears, so only notification is needed
                                // afterwards.
                                commonListView.setAdapter(commonAdapter);
                            }
                            commonAdapter.notifyDataSetChanged();
                            nullDataTv.setVisibility(View.GONE);
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        }else if(withDrawRecordsList.size()==0){
                            nullDataTv.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                });

    }

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 0, bumps the generation and clears the list, then notifies the
                // adapter so the emptied list is drawn before the new reply arrives.
                page = 0;
                loadGeneration++;
                withDrawRecordsList.clear();
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                getRecords();
                // finishRefresh is called right after the request starts, so the indicator stops
                // before data arrives; the new rows appear later through onNext.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getRecords();
                refreshLayout.finishLoadMore();
            }
        });

    }
}
