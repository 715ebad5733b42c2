/*
 * Adds a fixed gap around RecyclerView items: left, right and bottom on every item, and top only
 * on the item at position 0. This way neighbouring items are separated by one gap rather than two.
 */
package com.solririo.feicui.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // 只有第一项设置顶部间距
        if (parent.getChildLayoutPosition(view) == 0) 
        {
            outRect.top = space;
        }
    }

    /**
     * Multiplies by the system display density and adds 0.5 before truncating, which rounds
     * non-negative input to the nearest int; 10 at density 2.0 gives 20.
     */
    public static int px2dp(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }
}
