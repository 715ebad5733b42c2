/*
 * Shows the user's shop orders on six tabs: all, waiting for payment, waiting to ship, waiting for
 * receipt, completed and waiting for review. init pairs the six titles with six fragments by index
 * in one pager adapter, links the tab strip to the pager, then selects the tab given by the
 * launching Intent's "TabPosition" extra. initListenerAddData does nothing; each fragment loads
 * its own orders.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.BaseFragmentPagerAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.fragment.AllOrderFragment;
import com.solririo.feicui.fragment.HasReceivedFragment;
import com.solririo.feicui.fragment.WaitForCommentFragment;
import com.solririo.feicui.fragment.WaitForDeliverFragment;
import com.solririo.feicui.fragment.WaitForPayFragment;
import com.solririo.feicui.fragment.WaitForReceiverFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.my_order_tab)
    XTabLayout myOrderTab;
    @BindView(R.id.my_order_viewpager)
    ViewPager myOrderPager;
    private List<Fragment> mFragments;
    private BaseFragmentPagerAdapter mAdapter;
    /**
     * Public and only read in init, where a nonzero value makes init select mTabPosition again.
     */
    public int mSelectTab;
    /**
     * Index of the tab to open; remains 0, the "all" tab, when the Intent has no extras.
     */
    private int mTabPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("我的订单");

        // Order matters: index 0 is all orders through index 5 waiting for review, matching the
        // fragments added below.
        String[] mTitles = new String[]{
               "全部", "待付款", "待发货","待收货","已完成","待评价"
        };

        mFragments = new ArrayList<>();
        mFragments.add(new AllOrderFragment());
        mFragments.add(new WaitForPayFragment());
        mFragments.add(new WaitForDeliverFragment());
        mFragments.add(new WaitForReceiverFragment());
        mFragments.add(new HasReceivedFragment());
        mFragments.add(new WaitForCommentFragment());
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        myOrderPager.setAdapter(mAdapter);
        // Scrollable mode lets the six titles overflow the screen width and be swiped instead of
        // squeezed.
        myOrderTab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        myOrderTab.setxTabDisplayNum(6);
        myOrderTab.setupWithViewPager(myOrderPager);

        //通过页面跳转获取到的tabPosition 下标 0 - 5
        Bundle extras = getIntent().getExtras();
        // With extras but no "TabPosition" key, getInt gives 0 and the "all" tab is chosen.
        // Callers must pass 0 to 5, the range of the six tabs.
        if (extras != null) {
            mTabPosition = extras.getInt("TabPosition");
            myOrderTab.getTabAt(mTabPosition).select();
        }
        if (mSelectTab != 0) {
            myOrderTab.getTabAt(mTabPosition).select();
        }
    }

}
