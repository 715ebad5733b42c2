/*
 * Confirmation prompt from the dialog_prompt layout, 90% of the screen wide, that only closes
 * through its own buttons. After construction, callers set the message and optional cancel and
 * confirm callbacks. Each button calls its callback when present and then dismisses the dialog,
 * whatever the callback does.
 */
package com.solririo.feicui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solririo.feicui.R;
import com.solririo.feicui.utils.Utils;

public class DelteCommonDialog extends Dialog {
    private TextView dialog_prompt_title;
    private TextView dialog_prompt_content;
    private TextView dialog_prompt_cancel;
    private View dialog_prompt_line;
    private TextView dialog_prompt_confirm;
    private OnClickCancelListener onClickCancelListener;
    private OnClickConfirmListener onClickConfirmListener;

    /**
     * The width is set on the attribute object and applied with setAttributes; a 720 px screen
     * gives 648. View lookup in initView depends on setContentView having run first.
     */
    public DelteCommonDialog(Context context) {
        super(context, R.style.MyDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        setContentView(R.layout.dialog_prompt);
        params.width = (int) ((Utils.getScreenWidth(context)) * 0.9);
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);
        initView();
    }

    private void initView() {
        dialog_prompt_title = (TextView) findViewById(R.id.dialog_prompt_title);
        dialog_prompt_content = (TextView) findViewById(R.id.dialog_prompt_content);
        dialog_prompt_cancel = (TextView) findViewById(R.id.dialog_prompt_cancel);
        dialog_prompt_line = findViewById(R.id.dialog_prompt_line);
        dialog_prompt_confirm = (TextView) findViewById(R.id.dialog_prompt_confirm);
        // A null callback is allowed; the dialog still dismisses.
        dialog_prompt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickCancelListener != null) {
                    onClickCancelListener.onClick();
                }
                dismiss();
            }
        });
        dialog_prompt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Depends on initView having found the content view, which the constructor guarantees.
     */
    public void setContentText(String content) {
        dialog_prompt_content.setText(content);
    }

    public interface OnClickCancelListener {
        void onClick();
    }

    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }


    public interface OnClickConfirmListener {
        void onClick();
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }
}
