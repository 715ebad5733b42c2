package com.solririo.feicui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solririo.feicui.R;

/**
 * Root of the chat screen (R.id.chat_view): a title bar with a back button above the message
 * list and the input bar.
 */
public class ChatView extends LinearLayout {

    private TextView mReturnBtn;
    private TextView mChatTitle;

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Finds the title bar views; called once after the layout is bound. */
    public void initModule() {
        mReturnBtn = findViewById(R.id.chat_return_btn);
        mChatTitle = findViewById(R.id.chat_title);
    }

    public void setChatTitle(CharSequence title) {
        mChatTitle.setText(title);
    }

    /** The back button reports its click to the listener (the activity closes itself). */
    public void setOnBackClickListener(OnClickListener listener) {
        mReturnBtn.setOnClickListener(listener);
    }
}
