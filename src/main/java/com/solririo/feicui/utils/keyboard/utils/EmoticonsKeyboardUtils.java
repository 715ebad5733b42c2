package com.solririo.feicui.utils.keyboard.utils;

import android.graphics.Paint;
import android.widget.EditText;

/** Helpers for the emoticon keyboard. */
public class EmoticonsKeyboardUtils {

    /** Height in pixels of a line of the field's font (used to size emoji images in the text). */
    public static int getFontHeight(EditText editText) {
        Paint.FontMetrics fm = editText.getPaint().getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }
}
