/*
 * Builds a styled dialog 80% of the screen wide from the rule layout, whose single button is wired
 * in initView.
 */
package com.solririo.feicui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solririo.feicui.R;
import com.solririo.feicui.utils.Utils;

/**
 * Shows the invite-rebate reward rules; the close button tells the listener.
 */
public class RewardRuleDialog extends Dialog {

    private TextView dialog_rule_cancel;

    public RewardRuleDialog(Context context) {
        super(context, R.style.MyDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        setContentView(R.layout.dialog_reward_rule);

        // E.g. 1080 pixels of screen width give 864.
        lp.width = (int) (Utils.getScreenWidth(context) * 0.8);

        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);

        initView();
    }

    private void initView() {
        dialog_rule_cancel = findViewById(R.id.dialog_rule_cancel);
        dialog_rule_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button itself does not dismiss; closing on it is left to the listener, while
                // back or a tap outside closes the dialog without calling it.
                if (onClickCancelListener != null) {
                    onClickCancelListener.onClick();
                }
            }
        });
    }

    /**
     * 设置点击取消按钮
     */
    public interface OnClickCancelListener {
        void onClick();
    }

    /**
     * Null until set; a click with none set does nothing.
     */
    private OnClickCancelListener onClickCancelListener;

    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }
}
