package com.solririo.feicui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.solririo.feicui.R;

/**
 * Content of MainActivity (R.id.main_view): the main pager with its bottom tab bar. The page
 * fragments inflate their views with this view as parent; MainController fills the pager and
 * handles the tab clicks and page changes.
 */
public class MainView extends LinearLayout {

    private ViewPager mViewPager;
    /** Bottom tabs in page order: 首页, 鉴宝, 直播. */
    private TextView[] mTabs;

    public MainView(Context context) {
        super(context);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Finds the pager and the tab buttons; called once right after findViewById. */
    public void initModule() {
        mViewPager = findViewById(R.id.main_view_pager);
        mTabs = new TextView[]{
                findViewById(R.id.main_tab_home),
                findViewById(R.id.main_tab_treasure),
                findViewById(R.id.main_tab_live)
        };
        setTabSelected(0);
    }

    /** The tab buttons report their clicks to the controller. */
    public void setOnClickListener(OnClickListener listener) {
        for (TextView tab : mTabs) {
            tab.setOnClickListener(listener);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /** Tab index of a tab button, or -1 for any other view. */
    public int getTabIndex(View view) {
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == view) {
                return i;
            }
        }
        return -1;
    }

    public int getTabCount() {
        return mTabs.length;
    }

    /** Highlights the tab at index and dims the others. */
    public void setTabSelected(int index) {
        for (int i = 0; i < mTabs.length; i++) {
            boolean selected = i == index;
            mTabs[i].setSelected(selected);
            mTabs[i].setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.main_theme_color : R.color.main_tab_normal));
        }
    }

    /**
     * Shows page index when the pager holds it (a page not yet in the pager is not shown: the
     * pager would fall back to its last page) and highlights its tab.
     */
    public void setCurrentItem(int index, boolean smoothScroll) {
        if (mViewPager.getAdapter() != null && index < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(index, smoothScroll);
        }
        setTabSelected(index);
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }
}
