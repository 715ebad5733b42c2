package com.solririo.feicui.utils.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Panel of the emoticon keyboard that opens below the input bar (emoticons, apps). */
public class FuncLayout extends LinearLayout {

    public FuncLayout(Context context) {
        super(context);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when the panel opens (with its height in pixels) and when it closes. */
    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }
}
