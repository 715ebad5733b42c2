/*
 * Shows after-sale orders in three swipeable tabs: refund, return and refund, and exchange. Each
 * tab is a fragment held by a pager, and the tab layout follows the pager. Tapping the title bar's
 * right text opens a year-month-day picker. The chosen date is posted on EventBus as a StringEvent
 * tagged with the visible tab's number. An optional "TabPosition" extra picks the starting tab.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.BaseFragmentPagerAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.bean.StringEvent;
import com.solririo.feicui.fragment.RefundAmountFragment;
import com.solririo.feicui.fragment.RefundGoodsFragment;
import com.solririo.feicui.fragment.SwitchGoodsFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 售后
 */

public class AfterSaleActivity extends BaseActivity {
    @BindView(R.id.my_order_tab)
    XTabLayout myOrderTab;
    @BindView(R.id.my_order_viewpager)
    ViewPager myOrderPager;
    private BaseFragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    /**
     * This is the index of the starting tab, and it stays 0 unless the intent supplies
     * "TabPosition".
     */
    private int mTabPosition=0;
    public int mSelectTab;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("售后");
        rightTv.setText("筛选");

        // The titles are listed in the same order as the fragments added below.
        String[] title = {"退款", "退货退款", "换货"};
        mFragments = new ArrayList<>();

        RefundAmountFragment fragment1 = new RefundAmountFragment();
        RefundGoodsFragment fragment2 = new RefundGoodsFragment();
        SwitchGoodsFragment fragment3 = new SwitchGoodsFragment();

        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);

        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), title, mFragments);
        myOrderPager.setAdapter(mAdapter);

        myOrderTab.setTabMode(XTabLayout.MODE_FIXED);
        // In fixed mode, showing three tabs at once fits all of them on screen without scrolling.
        myOrderTab.setxTabDisplayNum(3);
        myOrderTab.setupWithViewPager(myOrderPager); // 要放在myOrderPager.setAdapter之后，否则tab无法跟随
//        对应上了ViewPagerAdapter的getPageTitle函数返回的 应该显示的title

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent. The value must be 0, 1 or 2, the index of
            // an existing tab.
            mTabPosition = bundle.getInt("TabPosition");
            myOrderTab.getTabAt(mTabPosition).select();
        }

        if (mSelectTab != 0) {
            myOrderTab.getTabAt(mTabPosition).select();
        }

    }

    @Override
    protected void initListenerAddData() {
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showTimePicker();
            }
        });
    }

    /**
     * 显示时间
     */
    private void showTimePicker() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // startDate and endDate bound the range that the picker lets the user choose from.
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 2, 28);//规定了时间
        //设置当前时间
        try {
            Calendar today = Calendar.getInstance();
            selectedDate.setTime(formatter.parse(today.get(Calendar.YEAR)
                    + today.get(Calendar.MONTH)
                    + today.get(Calendar.DATE) + ""));
        } catch (Exception e) {
        }
        // The chosen date is formatted as yyyy-MM-dd and posted on EventBus with the current tab's
        // number, 1 to 3.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = formatter.format(date);
                long timeStampSec = date.getTime();
                // getCurrentItem is zero-based, so the second tab (index 1) gives currentPage 2
                // and posts StringEvent(2, time).
                int currentPage = myOrderPager.getCurrentItem() + 1;
                Log.e("xx", "当前页" + currentPage);
                if (currentPage == 1) {
                    EventBus.getDefault().post(new StringEvent(1, time));
                } else if (currentPage == 2) {
                    EventBus.getDefault().post(new StringEvent(2, time));

                } else if (currentPage == 3) {
                    EventBus.getDefault().post(new StringEvent(3, time));
                }

            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(mContext.getResources().getColor(R.color.line_color))
                .isCyclic(false)
                .build();
        // The builder above shows only the year, month and day columns, limited to startDate
        // through endDate, not cyclic, and opening at selectedDate.
        pvTime.show();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain my_order_tab and my_order_viewpager, which the binding
        // requires.
        return R.layout.activity_my_order;
    }
}
