/*
 * Hosts a two-tab screen with no data loading or listeners. init builds the two fragments and
 * gives them, with their tab titles, to a pager adapter set on the pager. It then links the tab
 * strip to that pager so the tabs and pages stay in step.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.BaseFragmentPagerAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.fragment.AboutUsFragment;
import com.solririo.feicui.fragment.SourceProvideFragment;
import com.solririo.feicui.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于 相关页面
 */
public class AboutSolriRioActivity extends BaseActivity {


    @BindView(R.id.about_solriRio_tab)
    XTabLayout aboutSolriRioTab;
    @BindView(R.id.about_solriRio_viewpager)
    CustomViewPager aboutSolriRioPager;
    private BaseFragmentPagerAdapter mAdapter;   //ViewPager 适配器
    private List<Fragment> mFragments;           //ViewPager 中的Fragments

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_solririo;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("关于示例珠宝");
        // titles and mFragments must keep the same length and order, because the adapter receives
        // both and the tab count is taken from titles.length.
        String[] titles = new String[]{"源头直供","关于我们"};   //tab标题
        mFragments = new ArrayList<>();
        mFragments.add(new SourceProvideFragment());
        mFragments.add(new AboutUsFragment());
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, mFragments);
        aboutSolriRioPager.setAdapter(mAdapter);
        //固定模式
        aboutSolriRioTab.setTabMode(1);
        // Passing titles.length, here 2, keeps the displayed tab count in step with the titles
        // array if a tab is added.
        aboutSolriRioTab.setxTabDisplayNum(titles.length);
        aboutSolriRioTab.setupWithViewPager(aboutSolriRioPager);
    }

    @Override
    protected void initListenerAddData() {

    }

}
