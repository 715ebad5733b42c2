/*
 * An edit field that watches its own text. Whenever a change leaves the text at or beyond the
 * limit, it calls the registered OnTextFinishListener with the text and its length. The limit is
 * read once, in the constructor, from the android:maxLength attribute of the XML tag. With no
 * listener set, changes are ignored.
 */
package com.solririo.feicui.utils.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field for a verification code: tells its listener when the code is typed in full, i.e.
 * when the text reaches the field's android:maxLength (6 when not set).
 */
public class CodeEditText extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int mMaxLength = 6;
    private OnTextFinishListener onTextFinishListener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the default look of an edit field, which passing 0 would
        // lose.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Reads the raw attribute value by namespace; when the attribute is absent, the
            // current 6 stays. So maxLength="4" makes the fourth character finish the code.
            mMaxLength = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", mMaxLength);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change while the length is at or above the limit, not only the
                // first time: editing a character in a full 6-digit field calls the listener
                // again.
                if (onTextFinishListener != null && s.length() >= mMaxLength) {
                    onTextFinishListener.onTextFinish(s, s.length());
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);
    }
}
