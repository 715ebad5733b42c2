/*
 * Shows the user's follows on two tabs, live rooms and experts, paged by a ViewPager. init builds
 * the fragment list and the titles, hands both to one pager adapter, and links the tab strip to
 * the pager. initListenerAddData does nothing, so all loading is left to the two fragments.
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
import com.solririo.feicui.fragment.FocuseIntelligentFragment;
import com.solririo.feicui.fragment.FocusedLiveRoomFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFocusActivity extends BaseActivity {

    @BindView(R.id.my_focus_tab)
    XTabLayout myOrderTab;
    @BindView(R.id.my_focus_viewpager)
    ViewPager myOrderPager;
    private List<Fragment> mFragments;
    private BaseFragmentPagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_focus;
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("我的关注");

        // Titles are matched to mFragments by index, so the order here must follow the order in
        // which the fragments are added.
        String[] mTitles = new String[]{
                "直播间", "达人"
        };

        mFragments = new ArrayList<>();
        mFragments.add(new FocusedLiveRoomFragment());
        mFragments.add(new FocuseIntelligentFragment());
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        myOrderPager.setAdapter(mAdapter);
        // Fixed mode with a display count of 2 spreads the two tabs across the full width.
        myOrderTab.setTabMode(XTabLayout.MODE_FIXED);
        myOrderTab.setxTabDisplayNum(2);
        // Linked after setAdapter so the tab strip can build its tabs from the adapter's titles.
        myOrderTab.setupWithViewPager(myOrderPager);
    }

}
