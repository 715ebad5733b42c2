/*
 * Runs a countdown on a text view used to request a verification code. CountDownTimer calls onTick
 * once per interval, which disables the view and shows the seconds left. When time runs out it
 * calls onFinish, which restores the prompt text, the green color and clickability. The caller
 * starts it with start(), and the view and context are held for the timer's whole life.
 */
package com.solririo.feicui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.solririo.feicui.R;

public class CountDownTimerView extends CountDownTimer {
    private Context mContext;
    private TextView mTextView;

    /**
     * The context is kept only to look up colors on each tick and at finish.
     */
    public CountDownTimerView(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        //参数依次为总时长,间隔时间
        mContext = context;
        mTextView = textView;
    }

    /**
     * Whole seconds come from integer division, so 59500 ms shows 重新获取59. The text is set first,
     * then read back to build a span that paints only its first character gray; the rest keeps
     * color8e.
     */
    @Override
    public void onTick(long l) {
        if (mTextView != null) {
            mTextView.setClickable(false);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.color8e));
            mTextView.setText("重新获取" + l / 1000);
            mTextView.setBackgroundResource(R.drawable.round_stroke_gray_30dp);

            SpannableString spannableString = new SpannableString(mTextView.getText().toString());   //这里的TextView就是你计时器要改变文字和颜色的地方
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GRAY);
            spannableString.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTextView.setText(spannableString);
        }
    }

    @Override
    public void onFinish() {
        if (mTextView != null) {
            // Shows the prompt again and lets the view be clicked. The background is the same
            // resource used during ticks, so only text, color and clickability change.
            mTextView.setText("获取验证码");
            mTextView.setClickable(true);
            mTextView.setBackgroundResource(R.drawable.round_stroke_gray_30dp);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.green));
        }
    }
}
