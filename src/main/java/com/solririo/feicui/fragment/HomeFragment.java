/*
 * Builds the home screen once in onCreate and reuses it. onCreate inflates the layout without
 * attaching it, binds views with ButterKnife, makes the top bar taller by the status bar height,
 * and links a three-page ViewPager to an XTabLayout. onCreateView returns that same root each
 * time, after detaching it from any earlier parent. When a page is selected, its tab text turns
 * bold and the other two return to normal. Pages 0 and 1 release all videos, and page 2 clicks a
 * static player's start button. Focusing the search field opens SearchGoodsActivity, and onDestroy
 * releases the bindings.
 */
package com.solririo.feicui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.SearchGoodsActivity;
import com.solririo.feicui.adapter.BaseFragmentPagerAdapter;
import com.solririo.feicui.utils.Utils;
import com.solririo.feicui.view.JZVideoPlayerStandardLoopVideo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment1 {

    /**
     * These bound views are set by ButterKnife.bind in onCreate and set back to null by unbind in
     * onDestroy, so they are valid only between those two calls.
     */
    @BindView(R.id.my_order_viewpager)
    ViewPager myPager;

    @BindView(R.id.my_home_tab)
    XTabLayout myTab;

    @BindView(R.id.home_search_edt)
    EditText searchEdt;

    @BindView(R.id.view_top)
    View view_top;

    /**
     * Built once in onCreate, so every onCreateView call hands back this same tree with its bound
     * views and their listeners.
     */
    private View mRootView;
    private TextView titleTv;

    /**
     * Handle returned by ButterKnife.bind; a second unbind on it throws IllegalStateException,
     * which is why onDestroy sets this to null after using it.
     */
    private Unbinder unBinder;

    /**
     * The adapter gets titles and mFragments in matching order, so index i pairs titles[i] with
     * mFragments.get(i).
     */
    private BaseFragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // attachToRoot is false, so main_view only supplies layout params here; the tree is
        // attached later through onCreateView.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_home, (ViewGroup) getActivity().findViewById(R.id.main_view), false);
        unBinder = ButterKnife.bind(this, mRootView);
        int titleBarHeight = Utils.getStatusBarHeightCompat(mContext);
        Log.e("xx", "titleBar高度=" + titleBarHeight);
        // From KitKat on, the bar grows by the status bar height and gets the same extra top
        // padding, so its content sits below the status bar. Example: a 48px bar with a 24px
        // status bar becomes 72px with 24px more top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = view_top.getLayoutParams();
            lp.height += titleBarHeight;
            view_top.setPadding(view_top.getPaddingLeft(), view_top.getPaddingTop() + titleBarHeight, view_top.getPaddingRight(), view_top.getPaddingBottom());
            view_top.setLayoutParams(lp);
        }

        // Titles are indexed like mFragments: 0 live, 1 authenticate, 2 treasure hunt.
        String[] titles = {"直播","鉴宝","寻宝"};

        mFragments = new ArrayList<>();
        mFragments.add(new HomeLiveStreamingFragment());
        mFragments.add(new HomeAuthenticateFragment());
        mFragments.add(new TreasureHunFragment());

        // The child fragment manager makes the three pages children of this fragment.
        mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), titles, mFragments);
        myPager.setAdapter(mAdapter);
        myTab.setxTabDisplayNum(3);
        myTab.setupWithViewPager(myPager);
        // fixed tab mode
        myTab.setTabMode(1);

        // The first tab is bolded here because onPageSelected is not called for the page the pager
        // shows at start.
        XTabLayout.Tab firstTab = myTab.getTabAt(0);
        updateTabTextView(firstTab, true);

        myPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("xx", "position====" + position);
                XTabLayout.Tab tabAt = myTab.getTabAt(position);

                updateTabTextView(tabAt, true);

                if (position == 0) {
                    XTabLayout.Tab tab1 = myTab.getTabAt(1);
                    updateTabTextView(tab1, false);

                    XTabLayout.Tab tab2 = myTab.getTabAt(2);
                    updateTabTextView(tab2, false);

                    // Pages 0 and 1 stop playback by releasing every player.
                    JZVideoPlayerStandardLoopVideo.releaseAllVideos();

                } else if (position == 1) {
                    XTabLayout.Tab tab0 = myTab.getTabAt(0);
                    updateTabTextView(tab0, false);

                    XTabLayout.Tab tab2 = myTab.getTabAt(2);
                    updateTabTextView(tab2, false);

                    JZVideoPlayerStandardLoopVideo.releaseAllVideos();

                } else if (position == 2) {
                    XTabLayout.Tab tab0 = myTab.getTabAt(0);
                    updateTabTextView(tab0, false);

                    XTabLayout.Tab tab1 = myTab.getTabAt(1);
                    updateTabTextView(tab1, false);

                    // Page 2 starts playback by clicking the start button of the static player on
                    // TreasureHunFragment, so that field must already be assigned when this page
                    // is selected.
                    TreasureHunFragment.jcVideoPlayer.startButton.performClick();

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Clearing focus before the listener is added keeps the field from starting focused and
        // opening the search screen straight away.
        searchEdt.clearFocus();
        searchEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus here only opens the search screen. Focus is cleared right after, so the
                // next tap produces a new focus change and opens the screen again.
                if (hasFocus) {

                    final Intent intent = new Intent(mContext, SearchGoodsActivity.class);
                    startActivity(intent);

                    searchEdt.clearFocus();

                    ((Activity) mContext).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            }
        });

    }

    /**
     * Reaches the tab's private mView and its mTextView by reflection, sets the typeface to bold
     * or normal, and sets the tab text again. This depends on those private field names inside
     * XTabLayout. Any failure is caught and only printed, so the tab keeps its look.
     */
    private void updateTabTextView(XTabLayout.Tab tab, boolean selected) {

        if (selected) {

            try {
                Field field = tab.getClass().getDeclaredField("mView");
                field.setAccessible(true);
                View tabView = (View) field.get(tab);

                Field mTextView = tabView.getClass().getDeclaredField("mTextView");
                mTextView.setAccessible(true);
                TextView mTextView1 = (TextView) mTextView.get(tabView);

                mTextView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTextView1.setText(tab.getText());

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            try {
                Field field = tab.getClass().getDeclaredField("mView");
                field.setAccessible(true);
                View tabView = (View) field.get(tab);

                Field mTextView = tabView.getClass().getDeclaredField("mTextView");
                mTextView.setAccessible(true);
                TextView mTextView1 = (TextView) mTextView.get(tabView);

                mTextView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTextView1.setText(tab.getText());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Nothing is inflated here; inflater and container are unused, and the view built in onCreate
     * is returned.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // A reused mRootView may still sit in an old container. removeView detaches only
        // mRootView from that container, so the root can be attached again.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check and reset make unbind run at most once, even if onDestroy runs again.
        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
    }

}
