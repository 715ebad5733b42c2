/*
 * Shows a centred prompt dialog with a title, a content message and cancel and confirm buttons,
 * sized to 80% of the screen width. The constructor applies the window style and size and then
 * calls initView, which finds the views and wires both buttons to call an optional listener and
 * then dismiss. The views are found during construction, so the text, title and listener setters
 * can be called at any time before or after show(). Both the back key and a tap outside the window
 * cancel it.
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

public class GetPrizeDialog extends Dialog {

    private Context mContext;

    private TextView dialog_prompt_title;

    private TextView dialog_prompt_content;

    private TextView dialog_prompt_cancel;

    private TextView dialog_prompt_confirm;


    private View dialog_prompt_line;


    public GetPrizeDialog(Context context, String content) {
        super(context, R.style.MyDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // This is the window's own attributes object; it is changed below and then reapplied with
        // setAttributes so the new width takes effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        setContentView(R.layout.prize_dialog_prompt);

        // The cast drops the fraction, so a 1080 px wide screen gives a dialog 864 px wide.
        int width = (int) (Utils.getScreenWidth(context) * 0.8);
        lp.width = width;

        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);

        this.mContext = context;

        initView(content);
    }


    private void initView(String content) {
        dialog_prompt_title = findViewById(R.id.dialog_prompt_title);
        dialog_prompt_content = findViewById(R.id.dialog_prompt_content);
        dialog_prompt_cancel = findViewById(R.id.dialog_prompt_cancel);
        dialog_prompt_line=findViewById(R.id.dialog_prompt_line);
        dialog_prompt_confirm = findViewById(R.id.dialog_prompt_confirm);


        // A null or empty message leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(content)) {
            dialog_prompt_content.setText(content);
        }


        dialog_prompt_title.setVisibility(View.VISIBLE);



        dialog_prompt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // construction still runs, and the dialog is dismissed whether or not one is set.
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


    /**
     * Removes the cancel button and its divider so that only the confirm button remains.
     */
    public void hiddenCancel(){
        dialog_prompt_cancel.setVisibility(View.GONE);
        dialog_prompt_line.setVisibility(View.GONE);
    }

    /**
     * 设置按钮文本
     */
    public void setBtnText(String cancelText, String confirmText) {

        // A null argument leaves that button's current text as it is, while an empty string clears
        // it; the two single-button setters below rely on this.
        if (cancelText != null) {
            dialog_prompt_cancel.setText(cancelText);
        }

        if (confirmText != null) {
            dialog_prompt_confirm.setText(confirmText);
        }
    }

    /**
     * 设置取消按钮文本
     */
    public void setCancelBtnText(String cancelText) {
        setBtnText(cancelText, null);
    }

    /**
     * 设置确定按钮文本
     */
    public void setConfirmBtnText(String confirmText) {
        setBtnText(null, confirmText);
    }


    /**
     * 设置点击取消按钮
     */
    public interface OnClickCancelListener {
        void onClick();
    }

    /**
     * Stays null until a caller sets it, in which case a cancel click only dismisses the dialog.
     */
    private OnClickCancelListener onClickCancelListener;

    public void setTitle(String txt) {
        dialog_prompt_title.setVisibility(View.VISIBLE);
        dialog_prompt_title.setText(txt);
    }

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
