/*
 * Shows the wallet balance above four swipeable detail tabs, and opens the withdrawal and
 * withdrawal-record screens. init builds the tab pager, reads the user id and loads the balance.
 * getWalletBalance converts the reply to JSON and parses a WalletRecord from it, then shows the
 * balance and stores it. The withdrawal screen is started for a result, and when it returns with
 * data the balance is loaded again.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.BaseFragmentPagerAdapter;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.BankCard;
import com.solririo.feicui.bean.WalletRecord;
import com.solririo.feicui.fragment.ArriveAccountFragment;
import com.solririo.feicui.fragment.AuctionAmountFragment;
import com.solririo.feicui.fragment.FrozenIncomeFragment;
import com.solririo.feicui.fragment.IncomeDetailFragment;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.my_order_viewpager)
    ViewPager myOrderPager;
    @BindView(R.id.my_order_tab)
    XTabLayout myOrderTab;
    @BindView(R.id.wallet_balance_tv)
    TextView walletBalanceTv;
    private int mTabPosition = 0;
    private CommonAdapter<BankCard> commonAdapter;
    BaseModel baseModel = new BaseModel();
    private List<BankCard> bankCardList = new ArrayList<>();
    private String userId;
    private double balance;
    private BaseFragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    public int mSelectTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_commission;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("我的钱包");
        // Titles and fragments are paired by index, so the two lists must stay the same length and
        // in the same order.
        String[] titles = new String[]{"收益明细", "到账明细", "冻结明细", "拍卖保证金"};
        mFragments = new ArrayList<>();
        mFragments.add(new IncomeDetailFragment());
        mFragments.add(new ArriveAccountFragment());
        mFragments.add(new FrozenIncomeFragment());
        mFragments.add(new AuctionAmountFragment());
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, mFragments);
        myOrderPager.setAdapter(mAdapter);
        myOrderTab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        myOrderTab.setxTabDisplayNum(6);
        myOrderTab.setupWithViewPager(myOrderPager);
        // The user id has to be set before getWalletBalance, which sends it along with a token it
        // reads on every call.
        userId = SpUtils.getString(mContext, "uid");
        getWalletBalance();
    }

    private void getWalletBalance() {
        String token = SpUtils.getString(mContext, "Token");
        baseModel.getWalletBalance(token, userId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The check skips a null reply and a reply equal to the string "null".
                        if (null != o && !o.equals("null")) {
                            String result = JSONObject.toJSONString(o);
                            // Because && binds tighter than ||, this reads (non-empty and no "[")
                            // or no "]". For example "{\"balance\":5}" passes, while "[1]" fails
                            // both sides and is skipped.
                            if (!TextUtils.isEmpty(result) && !result.contains("[")
                                    || !result.contains("]")) {
                                WalletRecord baseResult = JSONObject.parseObject(JSONObject
                                        .toJSONString(o), WalletRecord.class);
                                // The balance is kept in a field so the withdrawal button can pass
                                // it on; it shows as, for example, "￥12.5".
                                balance = baseResult.getBalance();
                                walletBalanceTv.setText("￥" + balance);
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {

                    }
                });
    }

    @Override
    protected void initListenerAddData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3008 is the one used to start the withdrawal screen, so a return from it
        // with data triggers a fresh balance load.
        if(requestCode==3006&&data!=null){

        }else if(requestCode==3008&&data!=null){
            getWalletBalance();
        }
    }

    @OnClick({R.id.withdraw_apply_tv, R.id.withdraw_record_tv, R.id.right_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.withdraw_apply_tv) {
            //提现申请
            Intent intent = new Intent(mContext,CommissionWithdrawActivity.class);
            // This passes the last loaded balance, which is 0.0 if no reply has set it yet.
            intent.putExtra("walletBalance",balance);
            startActivityForResult(intent,3008);
        } else if (view.getId() == R.id.withdraw_record_tv) {
            //提现记录
            startActivity(new Intent(mContext, WithDrawRecordActivity.class));
        }
    }
}
