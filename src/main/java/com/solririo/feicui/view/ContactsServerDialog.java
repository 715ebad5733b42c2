/*
 * Shows a cancellable contact-support prompt, 80% of the screen width, whose message is passed in
 * and whose confirm button is relabelled as a call button. The constructor sizes and animates the
 * window, then initView finds the views of the shared prompt layout, fills the title and message
 * and wires both buttons. Each button invokes its listener when one is registered and then
 * dismisses. The setters change the text, gravity and visibility of the views already found.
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

public class ContactsServerDialog extends Dialog {
	private TextView dialog_prompt_title, dialog_prompt_content,
			dialog_prompt_cancel, dialog_prompt_confirm;
	private View dialog_prompt_line;
	private OnClickCancelListener onClickCancelListener;
	private OnClickConfirmListener onClickConfirmListener;
	private Context mContext;

	public ContactsServerDialog(Context context, String content) {
		super(context, R.style.MyDialog);
		// 设置是否点击空白处消失
		setCancelable(true);
		// Both flags are true, so a back press or a tap outside closes the dialog without calling
		// either listener.
		setCanceledOnTouchOutside(true);
		// 定义Dialog的布局
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		setContentView(R.layout.dialog_prompt);
		lp.width = (int) (Utils.getScreenWidth(context) * 0.8);
		getWindow().setAttributes(lp);
		// 设置自定义的动画
		getWindow().setWindowAnimations(R.style.DialogCentreAnim);
		mContext = context;
		initView(content);
	}

	/**
	 * 初始化控件
	 */
	private void initView(String content) {
		dialog_prompt_title = (TextView) findViewById(R.id.dialog_prompt_title);
		dialog_prompt_content = (TextView) findViewById(R.id.dialog_prompt_content);
		dialog_prompt_cancel = (TextView) findViewById(R.id.dialog_prompt_cancel);
		dialog_prompt_line = findViewById(R.id.dialog_prompt_line);
		dialog_prompt_confirm = (TextView) findViewById(R.id.dialog_prompt_confirm);
		// A null or empty message leaves the content view's text untouched, because
		// TextUtils.isEmpty is true for both.
		if (!TextUtils.isEmpty(content)) {
			dialog_prompt_content.setText(content);
		}
		dialog_prompt_title.setVisibility(View.VISIBLE);
        dialog_prompt_title.setText("联系客服");
        // Only the confirm label is replaced; the cancel button keeps its layout text unless
        // setCancelBtnText or setBtnText is used.
        dialog_prompt_confirm.setText("呼叫");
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

	public void setContentGravity(int gravity) {
		dialog_prompt_content.setGravity(gravity);
	}

	/**
	 * 隐藏"取消"按钮
	 */
	public void hiddenCancel() {
		// Hides the cancel button and its divider line, leaving only the call button.
		dialog_prompt_cancel.setVisibility(View.GONE);
		dialog_prompt_line.setVisibility(View.GONE);
	}

	public void setBtnText(String cancelText, String confirmText){
		// A null argument leaves the label unchanged, while an empty string clears it.
		if(cancelText != null){
			dialog_prompt_cancel.setText(cancelText);
		}
		if(confirmText != null){
			dialog_prompt_confirm.setText(confirmText);
		}
	}

	public void setCancelBtnText(String cancelText) {
		setBtnText(cancelText, null);
	}

	public void setConfirmBtnText(String confirmText){
		setBtnText(null, confirmText);
	}

	/**
	 * 显示提示的title
	 * 
	 * @param title
	 *            提示的title
	 */
	public void setTitle(String title) {
		// Writes to the title view inside the layout rather than to the window title, and makes
		// that view visible first.
		dialog_prompt_title.setVisibility(View.VISIBLE);
		dialog_prompt_title.setText(title);
	}

	/**
	 * 取消按钮的点击事件的监听
	 */
	public interface OnClickCancelListener {
		void onClick();
	}

    public interface OnClickConfirmListener{
        void onClick();
    }

	/**
	 * 添加取消按钮的点击事件
	 */
	public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
		this.onClickCancelListener = onClickCancelListener;
	}

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener){
        this.onClickConfirmListener = onClickConfirmListener;
    }
}
