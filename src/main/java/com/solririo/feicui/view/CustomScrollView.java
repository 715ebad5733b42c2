/*
 * Scroll view that stops intercepting touches that land on a registered ListView, so the list gets
 * them and scrolls by itself. Touches elsewhere use normal ScrollView interception. The list is
 * supplied through setListView; with none set, it acts as a plain ScrollView.
 */
package com.solririo.feicui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private ListView listView;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Checked on each event against the list's current position on screen. Returning false
        // leaves that event to the child.
        if (listView != null && checkArea(listView, ev)) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 触点是否在 view 的区域之内
     *
     * @param target view
     * @param ev     触点事件
     * @return 若在区域内，返回 true，否则返回 false
     */
    private boolean checkArea(View target, MotionEvent ev) {
        float x = ev.getRawX();
        float y = ev.getRawY();
        // 得到 target 在屏幕中坐标
        int[] l = new int[2];
        target.getLocationOnScreen(l);
        int left = l[0];
        int right = left + target.getWidth();
        int top = l[1];
        int bottom = top + target.getHeight();
        // Uses strict comparisons in raw screen coordinates. A list at left 0 with width 100
        // accepts x only strictly between 0 and 100, so points on its border count as outside.
        return left < x && x < right && top < y && y < bottom;
    }

    // 需要嵌套的 view
    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }
}
