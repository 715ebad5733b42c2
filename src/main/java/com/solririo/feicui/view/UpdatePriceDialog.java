/*
 * Shows a non-cancelable dialog that edits a price, prefilled from the constructor's value, and
 * reports the parsed number to a listener. The constructor sizes the window, inflates the layout
 * and wires the buttons through initView, so views exist as soon as the object is built. Cancel
 * notifies its optional listener and closes. Confirm, when a confirm listener is set, keeps the
 * dialog open on blank or unparsable text; otherwise it passes the number on and closes.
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
import com.solririo.feicui.utils.ToastUtil;
import com.solririo.feicui.utils.Utils;

public class UpdatePriceDialog extends Dialog {

    private Context context;

    private TextView dialog_prompt_title;
    private EditText dialog_prompt_content;
    private TextView dialog_prompt_cancel;
    private View dialog_prompt_line;
    private TextView dialog_prompt_confirm;
    private double mPrice;

    public UpdatePriceDialog(Context context, double price) {
        super(context, R.style.MyDialog);
        this.context = context;
        mPrice = price;
        // With back-press and outside touches disabled, only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        setContentView(R.layout.dialog_update_price);
        // Width is 90% of the screen, truncated: a 1080 px screen gives 972 px.
        attr.width = (int) (Utils.getScreenWidth(context) * 0.9);
        getWindow().setAttributes(attr);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);
        initView();
    }

    private void initView() {
        dialog_prompt_title = (TextView) findViewById(R.id.dialog_prompt_title);
        dialog_prompt_content = (EditText) findViewById(R.id.dialog_prompt_content);
        dialog_prompt_cancel = (TextView) findViewById(R.id.dialog_prompt_cancel);
        dialog_prompt_line = findViewById(R.id.dialog_prompt_line);
        dialog_prompt_confirm = (TextView) findViewById(R.id.dialog_prompt_confirm);
        // Double concatenation always shows a decimal part: 3 becomes "3.0", 12.5 stays "12.5".
        dialog_prompt_content.setText(mPrice + "");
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
                // Without a confirm listener the text is never checked and the dialog simply
                // closes.
                if (onClickConfirmListener != null) {
                    String content = dialog_prompt_content.getText().toString().trim();
                    // The trimmed length never exceeds the field's length, so this index is always
                    // in range.
                    dialog_prompt_content.setSelection(content.length());
                    if (TextUtils.isEmpty(content)) {
                        // keep the dialog open until a price is entered
                        ToastUtil.shortToast(context, "请输入价格");
                        return;
                    }
                    double price;
                    try {
                        // parseDouble also accepts forms like "1e3", which gives 1000.0.
                        price = Double.parseDouble(content);
                    } catch (NumberFormatException e) {
                        ToastUtil.shortToast(context, "请输入价格");
                        return;
                    }
                    onClickConfirmListener.onClick(price);
                }
                dismiss();
            }
        });
    }

    /**
     * Overwrites the prefilled price; the field exists from construction on, so this can be called
     * anytime after the constructor.
     */
    public void setContentText(String content) {
        dialog_prompt_content.setText(content);
    }

    public interface OnClickCancelListener {
        void onClick();
    }

    public interface OnClickConfirmListener {
        void onClick(double price);
    }

    /**
     * Both listeners stay null until set; a null listener just means its button only dismisses.
     */
    private OnClickCancelListener onClickCancelListener;
    private OnClickConfirmListener onClickConfirmListener;

    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

}
