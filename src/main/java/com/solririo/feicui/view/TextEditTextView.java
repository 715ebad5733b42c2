/*
 * An EditText that reports, through an optional KeyboardListener, when the back key is released
 * before the input method handles it. onKeyPreIme calls keyboardDown on a back-key UP event and
 * then lets the event continue, so the input method still reacts as usual.
 */
package com.solririo.feicui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

public class TextEditTextView extends EditText {

    /**
     * Null until set; onKeyPreIme skips the callback when it is null.
     */
    private KeyboardListener keyboardListener;

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public TextEditTextView(Context context) {
        super(context);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the UP half of the back key triggers the callback, so one press calls keyboardDown
     * once. Returning false leaves the event unconsumed, so it still reaches the input method.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        /**
         * 判断是否是按下键盘上返回键，且点击事件为UP------>|
         */
        if (keyCode == KeyEvent.KEYCODE_BACK &&event.getAction() == KeyEvent.ACTION_UP) {
            Log.e("xx","键盘向下 ");
            if(keyboardListener != null){
                keyboardListener.keyboardDown();
            }

            super.onKeyPreIme(keyCode, event);
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }


    public interface KeyboardListener{
        void keyboardDown();
    }
}
