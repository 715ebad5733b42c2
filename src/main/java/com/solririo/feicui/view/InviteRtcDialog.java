/*
 * Shows a centred confirm or cancel prompt that the user has to answer, sized to 80% of the screen
 * width. The constructor sets up the window and then calls initView, which wires each button to
 * run its optional listener and then dismiss. Callers set the message with setContentText and
 * attach the listeners before or after show().
 */
package com.solririo.feicui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solririo.feicui.R;
import com.solririo.feicui.utils.Utils;

public class InviteRtcDialog extends Dialog {


    private TextView dialog_prompt_content;

    private TextView dialog_prompt_cancel;

    private TextView dialog_prompt_confirm;

    public InviteRtcDialog(Context context) {
        super(context, R.style.MyDialog);
        // Neither the back key nor a tap outside closes it, so the two buttons are the only way
        // out of the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        setContentView(R.layout.invite_rtc_dialog_prompt);

        // The cast drops the fraction, so a 720 px wide screen gives a dialog 576 px wide.
        int width = (int) (Utils.getScreenWidth(context) * 0.8);
        lp.width = width;

        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);


        initView();
    }


    private void initView() {
        dialog_prompt_content = findViewById(R.id.dialog_prompt_content);
        dialog_prompt_cancel = findViewById(R.id.dialog_prompt_cancel);
        dialog_prompt_confirm = findViewById(R.id.dialog_prompt_confirm);



        dialog_prompt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first and the dialog is dismissed even when no listener is
                // set.
                if (onClickCancelListener != null) {
                    onClickCancelListener.onClick();
                }
                dismiss();
            }
        });

        dialog_prompt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClick();
                }
                dismiss();
            }
        });
    }

    public void setContentText(String text) {
        // Replaces the layout text every time it is called, with no check for empty input.
        dialog_prompt_content.setText(text);
    }


    /**
     * 设置点击取消按钮
     */
    public interface OnClickCancelListener {
        void onClick();
    }

    private OnClickCancelListener onClickCancelListener;

    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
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
