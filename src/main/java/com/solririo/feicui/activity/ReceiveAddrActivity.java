/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list. The user can tap one to
 * edit it or to hand it back to the caller, long-press one to delete it, or add a new one from the
 * title bar. init reads the token and user id from preferences and the "tag" extra, builds the
 * list with refreshView, then runs the first getData. Every later reload goes through
 * smartRefreshLayout.autoRefresh, which leads to onRefresh. mAddrList is the one list shared by
 * the adapter, the click handlers and the fetch callback, so a row position in a handler indexes
 * straight into it.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.AddressAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.AddressEntity;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.view.DelteAddrDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description:收货地址
 */
public class ReceiveAddrActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One model instance serves both the address fetch and the delete request.
     */
    private BaseModel model = new BaseModel();
    private int page =0;
    private String userId;
    private String token;
    private ArrayList<AddressEntity> mAddrList = new ArrayList<>();
    AddressAdapter mAddressAdapter;
    /**
     * Holds the "tag" extra and is null when the caller passed none; it picks the adapter mode and
     * what a tap on a row does.
     */
    private String tag;
    private String province;
    private String city;
    private String district;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_addr;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("收货地址");
        rightTv.setText("添加新地址");
        // Read once here and sent with every fetch and delete request.
        token = SpUtils.getString(mContext,"Token");
        userId = SpUtils.getString(mContext,"uid");
        tag = getIntent().getStringExtra("tag");
        // The adapter must exist before getData's result arrives, because onNext writes into
        // mAddressAdapter.
        refreshView();
        getData(token);
    }

    @Override
    protected void initListenerAddData() {
        smartRefreshListener();
    }

    private void refreshView() {
        // The adapter shows this layout in place of the rows whenever the list is empty.
        View error_view = View.inflate(mContext, R.layout.empty_address_data, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.recycle_divider_line));
        // Any non-null tag gives the adapter true, while the tap handler below reacts only to the
        // exact value "OrderConfirmActivity".
        if (tag!=null) {
            mAddressAdapter = new AddressAdapter(mAddrList,true);
        }else {
            mAddressAdapter = new AddressAdapter(mAddrList,false);
        }
        recyclerView.setAdapter(mAddressAdapter);
        mAddressAdapter.setEmptyView(error_view);
        mAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //进入编辑地址页面
                System.out.println("tag="+tag);
                // Opened from order confirmation, a tap returns the chosen AddressEntity under
                // "Address" with RESULT_OK and closes the screen. Otherwise it opens
                // AddAddressActivity with that address under request code 3005. The cast needs
                // AddressEntity to be Serializable, or it fails at run time.
                if (tag!=null&&tag.equals("OrderConfirmActivity")){
                    Intent intent = new Intent();
                    intent.putExtra("Address",(Serializable) mAddrList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    Intent intent = new Intent(mContext, AddAddressActivity.class);
                    intent.putExtra("Address",(Serializable) mAddrList.get(position));
                    startActivityForResult(intent,3005);
                }
            }
        });

        mAddressAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                final DelteAddrDialog delteAddrDialog = new DelteAddrDialog(mContext);
                delteAddrDialog.setContentText("是否确定删除此收货地址？");
                // The id is copied into a final local, so the confirm callback deletes the row
                // that was pressed even if the list changes while the dialog is open.
                final int addressId = mAddrList.get(position).getUserAddressId();
                province = mAddrList.get(position).getProvince();
                city = mAddrList.get(position).getCity();
                district = mAddrList.get(position).getDistrict();

                delteAddrDialog.setOnClickCancelListener(new DelteAddrDialog.OnClickCancelListener() {
                    @Override
                    public void onClick() {

                        delteAddrDialog.dismiss();
                    }
                });

                delteAddrDialog.setOnClickConfirmListener(new DelteAddrDialog.OnClickConfirmListener() {
                    @Override
                    public void onClick() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // This chain has no subscribeOn, so the request is subscribed on
                                // the new thread started here, and only the results are moved to
                                // the main thread.
                                model.deleteReceiveAddress(token,userId, addressId).
                                        observeOn(AndroidSchedulers.mainThread()).
                                        compose(new HttpServiceInstance.ErrorTransformer<>()).
                                        subscribe(new BaseObserver<Object>() {
                                            @Override
                                            public void onError(ExceptionHandler.ResponeThrowable throwable) {
                                                // Errors that carry code 200 stay silent, and any
                                                // other code shows its message as a toast; getData
                                                // follows the same rule.
                                                if(throwable.getCode()!=200)
                                                    ToastUtils.showShort(mContext,throwable.getMsg());
                                            }

                                            @Override
                                            public void onNext(Object obj) {
                                                super.onNext(obj);
                                                ToastUtils.showShort(mContext,"删除成功");
                                                //获取收货地址

                                                smartRefreshLayout.autoRefresh();
                                            }
                                        });
                            }
                        }).start();
                    }
                });

                delteAddrDialog.show();


                // Returning true marks the long press as handled.
                return true;
            }
        });
    }


    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getData appends with addAll, so the list is emptied and the adapter told first;
                // otherwise each refresh would duplicate every address. finishRefresh runs at
                // once, not when the response arrives.
                mAddrList.clear();
                mAddressAdapter.notifyDataSetChanged();
                getData(token);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Load-more also empties the list and repeats the same fetch, so its result
                // replaces the rows instead of extending them.
                mAddrList.clear();
                page++;
                getData(token);
                refreshLayout.finishLoadMore();
            }
        });
    }

    //获取收货地址
    private void getData(String token){
        // The fetch runs on the IO scheduler and is observed on the main thread. ErrorTransformer
        // turns failures into a ResponeThrowable, which reaches onError.
        model.getReceiveAddress(token,userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(new HttpServiceInstance.ErrorTransformer<>()).
                subscribe(new BaseObserver<List<AddressEntity>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // Skips UI work if the activity is already closing when the response
                        // arrives.
                        if(!isFinishing()){
                            if(throwable.getCode()!=200)
                                ToastUtils.showShort(mContext,throwable.getMsg());
                        }
                    }

                    @Override
                    public void onNext(List<AddressEntity> addressEntities) {
                        super.onNext(addressEntities);
                        if(!isFinishing()){
                            mAddrList.addAll(addressEntities);
                            // The adapter gets back the same mAddrList it was built with, so the
                            // click handlers and the adapter keep reading one list.
                            mAddressAdapter.setNewData(mAddrList);
                        }
                    }

                });
    }
    /**
     * The right title text opens AddAddressActivity for a new address under request code 3000,
     * which onActivityResult uses to tell it apart from the edit flow's 3005.
     */
    @OnClick({R.id.right_tv})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.right_tv:
                //添加地址
                Intent addIntent = new Intent(mActivity,AddAddressActivity.class);
                startActivityForResult(addIntent,3000);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes reload only when the child returned a data Intent. A child that finishes
        // without a result Intent leaves the list as it is.
        if (requestCode==3000&&data!=null){

            //刷新数据
            smartRefreshLayout.autoRefresh();
        }else if (requestCode == 3005&&data!=null){
            smartRefreshLayout.autoRefresh();
        }
    }
}
