/*
 * Asks for a live room password in a centred dialog that takes up 80% of the screen width and must
 * be answered with one of its buttons. The room id passed in becomes the title text. Confirm trims
 * the input and passes it to the listener, and an empty entry keeps the dialog open. Cancel calls
 * its optional listener and then always dismisses.
 */
package com.solririo.feicui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solririo.feicui.R;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;

public class LiveRoomPasswordInputDialog extends Dialog {

    private Context mContext;

    private TextView dialog_prompt_title;

    private TextView dialog_prompt_cancel;

    private TextView dialog_prompt_confirm;

    private EditText inputCodeEdt;

    public LiveRoomPasswordInputDialog(Context context,String roomId) {
        super(context, R.style.MyDialog);
        // Neither the back key nor an outside tap closes it, so the user must press cancel or
        // confirm.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        setContentView(R.layout.view_imgtext_code);

        int width = (int) (Utils.getScreenWidth(context) * 0.8);
        lp.width = width;

        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);

        this.mContext = context;

        initView(roomId);
    }


    private void initView(String roomId) {
        inputCodeEdt = findViewById(R.id.random_code_edt);
        dialog_prompt_title = findViewById(R.id.dialog_prompt_title);
        dialog_prompt_cancel = findViewById(R.id.dialog_prompt_cancel);
        dialog_prompt_confirm = findViewById(R.id.dialog_prompt_confirm);

        // A null or empty room id leaves the layout's default title.
        if (!TextUtils.isEmpty(roomId)) {
            dialog_prompt_title.setText(roomId);
        }

        dialog_prompt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCancelListener != null) {
                    onClickCancelListener.onClick();
                }
                dismiss();
            }
        });

        dialog_prompt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no confirm listener set, the confirm button does nothing at all: the input
                // is not read and the dialog stays open.
                if (onClickConfirmListener != null) {
                    // Trimming means input made only of spaces, such as "  ", counts as empty and
                    // is rejected below.
                    String code = inputCodeEdt.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort(mContext,"房价密码不能为空");
                        // Returns before calling the listener or dismissing, so the user can
                        // correct the input.
                        return;
                    }
                    onClickConfirmListener.onClick(code);
                    // Dismisses only after the listener has received the non-empty code.
                    dismiss();
                }
            }
        });
    }


    public void setTitle(String text) {
        // Makes the title visible before setting it, in case the layout hides it.
        dialog_prompt_title.setVisibility(View.VISIBLE);
        dialog_prompt_title.setText(text);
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
        void onClick(String code);
    }

    private OnClickConfirmListener onClickConfirmListener;

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }
}
