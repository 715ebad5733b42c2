package com.solririo.feicui.utils.keyboard.interfaces;

import android.widget.EditText;

/**
 * A filter over the text of an input field: given the field and its changed text (start, length
 * before and after the change), it may restyle that part, e.g. show emoji as images
 * (filter.EmojiFilter).
 */
public abstract class EmoticonFilter {

    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);
}
