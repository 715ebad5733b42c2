/*
 * Builds a one-button styled dialog 80% of the screen wide from its layout; initView fills the
 * message when one is given and wires the confirm button. The listener is read on each click, so
 * setting it after construction works.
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

/** Tells the user a lucky-turntable draw won nothing; one confirm button. */
public class NoPrizeDialog extends Dialog {

    private Context mContext;

    private TextView dialog_prompt_content;

    private TextView dialog_prompt_confirm;


    public NoPrizeDialog(Context context, String content) {
        super(context, R.style.MyDialog);
        setCancelable(true);
        // A tap outside also closes it, and then the confirm listener is not called.
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        setContentView(R.layout.dialog_no_prize);

        // E.g. a 720-pixel-wide screen gives 576.
        int width = (int) (Utils.getScreenWidth(context) * 0.8);
        lp.width = width;

        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);

        this.mContext = context;

        initView(content);
    }


    private void initView(String content) {
        dialog_prompt_content = findViewById(R.id.dialog_prompt_content);
        dialog_prompt_confirm = findViewById(R.id.dialog_prompt_confirm);

        // Null or empty content keeps the layout's default message.
        if (!TextUtils.isEmpty(content)) {
            dialog_prompt_content.setText(content);
        }

        dialog_prompt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClick();
                }
                // Closes after the listener returns, whether or not one was set.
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
