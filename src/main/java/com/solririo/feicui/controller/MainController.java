package com.solririo.feicui.controller;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.solririo.feicui.MainActivity;
import com.solririo.feicui.adapter.BaseFragmentPagerAdapter;
import com.solririo.feicui.fragment.HomeFragment;
import com.solririo.feicui.fragment.NavigateAuthenticTreasureFragment;
import com.solririo.feicui.fragment.NavigationLiveStreamFragment;
import com.solririo.feicui.view.MainView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Drives MainActivity's main pager: fills it with the page fragments, switches pages on tab
 * clicks and highlights the tab of the page shown. Page order: 0 首页, 1 鉴宝, 2 直播.
 */
public class MainController implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /** The main view of the running MainActivity; other screens switch its page through it. */
    public static MainView mMainView;

    private MainActivity mContext;
    private final List<Fragment> mFragments = new ArrayList<>();
    /** JMessage conversations, latest message first (see sortConvList). */
    private final List<Conversation> mDatas = new ArrayList<>();

    public MainController(MainView mainView, MainActivity context) {
        mMainView = mainView;
        mContext = context;
        initPages();
    }

    private void initPages() {
        // In tab order.
        mFragments.add(new HomeFragment());
        mFragments.add(new NavigateAuthenticTreasureFragment());
        mFragments.add(new NavigationLiveStreamFragment());

        ViewPager viewPager = mMainView.getViewPager();
        viewPager.setOffscreenPageLimit(mMainView.getTabCount());
        viewPager.setAdapter(new BaseFragmentPagerAdapter(mContext.getSupportFragmentManger(), null, mFragments));
        mMainView.setCurrentItem(0, false);
    }

    /** A bottom tab was clicked: show its page and highlight it. */
    @Override
    public void onClick(View v) {
        int index = mMainView.getTabIndex(v);
        if (index >= 0) {
            mMainView.setCurrentItem(index, false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mMainView.setTabSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Orders the JMessage conversations by their latest message, newest first; conversations
     * without a message go last.
     */
    public void sortConvList() {
        mDatas.clear();
        List<Conversation> list = JMessageClient.getConversationList();
        if (list != null) {
            mDatas.addAll(list);
        }
        Collections.sort(mDatas, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(latestTime(b), latestTime(a));
            }
        });
    }

    private static long latestTime(Conversation conv) {
        Message latest = conv.getLatestMessage();
        return latest == null ? Long.MIN_VALUE : latest.getCreateTime();
    }
}
