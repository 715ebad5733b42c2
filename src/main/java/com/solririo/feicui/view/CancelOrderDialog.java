/*
 * Shows a confirmation that asks whether to cancel an order, 90% of the screen width, which the
 * user cannot dismiss with back or an outside tap. The constructor builds the window, then
 * initView wires both buttons of the shared prompt layout. Each button runs its registered
 * listener, if set, and then closes the dialog, so the user can leave only through one of the two
 * buttons.
 */
package com.solririo.feicui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solririo.feicui.R;
import com.solririo.feicui.utils.Utils;

public class CancelOrderDialog extends Dialog {
    private TextView dialog_prompt_title, dialog_prompt_content,
            dialog_prompt_cancel, dialog_prompt_confirm;
    private View dialog_prompt_line;
    private OnClickCancelListener onClickCancelListener;
    private OnClickConfirmListener onClickConfirmListener;

    public CancelOrderDialog(Context context) {
        super(context, R.style.MyDialog);
        // Both flags are false, so the dialog stays until a button is pressed, and back presses
        // and outside taps are ignored.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        setContentView(R.layout.dialog_prompt);
        // For a screen width of 720 this gives (int)(720 * 0.9) = 648.
        lp.width = (int) (Utils.getScreenWidth(context) * 0.9);
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);
        initView();
    }

    private void initView() {
        dialog_prompt_title = (TextView) findViewById(R.id.dialog_prompt_title);
        dialog_prompt_content = (TextView) findViewById(R.id.dialog_prompt_content);
        dialog_prompt_cancel = (TextView) findViewById(R.id.dialog_prompt_cancel);
        dialog_prompt_line = findViewById(R.id.dialog_prompt_line);
        dialog_prompt_confirm = (TextView) findViewById(R.id.dialog_prompt_confirm);
        dialog_prompt_content.setText("是否确定取消该订单？");
        dialog_prompt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickCancelListener != null){
                    onClickCancelListener.onClick();
                }
                dismiss();
            }
        });
        dialog_prompt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickConfirmListener != null){
                    onClickConfirmListener.onClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces the default question set in initView with the caller's text.
     */
    public void setContentText(String content){
        dialog_prompt_content.setText(content);
    }

    public interface OnClickCancelListener {
        void onClick();
    }
    public interface OnClickConfirmListener {
        void onClick();
    }
    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }
    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }
}
