/*
 * Shows points-shop orders on three tabs, waiting to ship, waiting for receipt and completed,
 * paged by a ViewPager. init pairs the titles with the fragments by index, links the tab strip to
 * the pager, and then selects the tab named by the launching Intent's "TabPosition" extra.
 * initListenerAddData does nothing, so each fragment loads its own orders.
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
import com.solririo.feicui.fragment.HasReceived1Fragment;
import com.solririo.feicui.fragment.WaitForDeliver1Fragment;
import com.solririo.feicui.fragment.WaitForReceiver1Fragment;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralOrderActivity extends BaseActivity {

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
     * Index of the tab to open; stays 0, the first tab, when the Intent carries no extras.
     */
    private int mTabPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral_order;
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("积分订单");

        // Index-aligned with mFragments below: 0 waiting to ship, 1 waiting for receipt, 2
        // completed.
        String[] mTitles = new String[]{
                "待发货", "待收货", "已完成"
        };

        mFragments = new ArrayList<>();
        mFragments.add(new WaitForDeliver1Fragment());
        mFragments.add(new WaitForReceiver1Fragment());
        mFragments.add(new HasReceived1Fragment());
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        myOrderPager.setAdapter(mAdapter);
        myOrderTab.setTabMode(XTabLayout.MODE_FIXED);
        // Fixed mode with a display count of 3 spreads the three tabs across the width.
        myOrderTab.setxTabDisplayNum(3);
        myOrderTab.setupWithViewPager(myOrderPager);

        //通过页面跳转获取到的tabPosition 下标 0 - 2
        Bundle extras = getIntent().getExtras();
        // If extras exist but lack the "TabPosition" key, getInt yields 0 and the first tab is
        // chosen. Callers must pass 0 to 2, the range of the three tabs.
        if (extras != null) {
            mTabPosition = extras.getInt("TabPosition");
            myOrderTab.getTabAt(mTabPosition).select();
        }
        if (mSelectTab != 0) {
            myOrderTab.getTabAt(mTabPosition).select();
        }
    }
}
