/*
 * Sizes a styled dialog to 80% of the screen width and lets initView fill the prompt and wire both
 * buttons. The confirm listener is read when the button is clicked, so it may be set after
 * construction.
 */
package com.solririo.feicui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solririo.feicui.R;
import com.solririo.feicui.utils.Utils;

/**
 * Asks before the account is logged out or deregistered: "取消" only closes the dialog, "确定"
 * tells the listener and closes it.
 */
public class ExitAppAccountDialog extends Dialog {

    private TextView dialog_prompt_content;

    private TextView dialog_prompt_cancel;

    private TextView dialog_prompt_confirm;

    public ExitAppAccountDialog(Context context, String content) {
        super(context, R.style.MyDialog);
        setCancelable(true);
        // Back still cancels, but a tap outside the window does not, so only the buttons or back
        // close it.
        setCanceledOnTouchOutside(false);

        // The attributes are fetched before setContentView and written back after the width
        // change; e.g. a 1080-pixel-wide screen gives a dialog 864 pixels wide.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        setContentView(R.layout.dialog_exit_account);

        lp.width = (int) (Utils.getScreenWidth(context) * 0.8);

        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);

        initView(content);
    }

    private void initView(String content) {
        dialog_prompt_content = findViewById(R.id.dialog_prompt_content);
        dialog_prompt_cancel = findViewById(R.id.dialog_prompt_cancel);
        dialog_prompt_confirm = findViewById(R.id.dialog_prompt_confirm);

        // Null or empty content keeps the layout's own prompt text.
        if (!TextUtils.isEmpty(content)) {
            dialog_prompt_content.setText(content);
        }

        dialog_prompt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog_prompt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClick();
                }
                // Dismissal follows the listener call even when no listener is set.
                dismiss();
            }
        });
    }

    /**
     * 设置点击确定按钮
     */
    public interface OnClickConfirmListener {
        void onClick();
    }

    private OnClickConfirmListener onClickConfirmListener;

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }
}
