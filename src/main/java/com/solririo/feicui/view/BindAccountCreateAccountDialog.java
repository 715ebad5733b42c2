/*
 * Shows a centred prompt, 80% of the screen width, that asks a first-time login to either bind an
 * existing account or create a new one. The constructor sizes and animates the window, then
 * initView finds the views of the shared prompt layout, overwrites their texts and wires both
 * buttons. Each button calls its registered listener, if there is one, and then dismisses the
 * dialog, so callers must register listeners before the user taps.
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

public class BindAccountCreateAccountDialog extends Dialog {
	private TextView dialog_prompt_title, dialog_prompt_content,
            dialog_prompt_cancel, dialog_prompt_confirm;
	private View dialog_prompt_line;
	private OnClickBindAccountListener onClickBindAccountListener;
    private OnClickCreateAccountListener onClickCreateAccountListener;
	private Context mContext;

	public BindAccountCreateAccountDialog(Context context) {
		super(context, R.style.MyDialog);
		// 设置是否点击空白处消失
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// 定义Dialog的布局
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		setContentView(R.layout.dialog_prompt);
		// The attributes fetched before setContentView are edited here and written back by
		// setAttributes below; with a screen width of 1080 this gives 864, and because the int
		// cast truncates, 1081 also gives 864.
		lp.width = (int) (Utils.getScreenWidth(context) * 0.8);
		getWindow().setAttributes(lp);
		// 设置自定义的动画
		getWindow().setWindowAnimations(R.style.DialogCentreAnim);
		mContext = context;
		// An empty string skips the content check in initView, so the fixed first-login message
		// set there becomes the content.
		initView("");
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
		if (!TextUtils.isEmpty(content)) {
			dialog_prompt_content.setText(content);
		}
		dialog_prompt_title.setVisibility(View.VISIBLE);
        dialog_prompt_title.setText("绑定账户或创建账户");
		dialog_prompt_content.setText("此账号为首次登录，请先绑定账户或创建账户");
		// The left view is reused as the bind-account button and the right view as the
		// create-account button, replacing the layout's cancel and confirm labels.
		dialog_prompt_cancel.setText("绑定账户");
        dialog_prompt_confirm.setText("创建账户");
		dialog_prompt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onClickBindAccountListener != null){
                    onClickBindAccountListener.onClick();
                }
				// Runs after the callback and also when no listener is set, so a tap on either
				// button closes the dialog.
				dismiss();
			}
		});
        dialog_prompt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickCreateAccountListener != null){
                    onClickCreateAccountListener.onClick();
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
		// Hides the left bind-account button together with its divider, so only the create-account
		// button remains.
		dialog_prompt_cancel.setVisibility(View.GONE);
		dialog_prompt_line.setVisibility(View.GONE);
	}

	/**
	 * A null argument leaves that button's current text unchanged, which lets the two
	 * single-button setters below reuse this method.
	 */
	public void setBtnText(String cancelText, String confirmText){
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
		dialog_prompt_title.setVisibility(View.VISIBLE);
		dialog_prompt_title.setText(title);
	}

	/**
	 * 绑定账户按钮的点击事件的监听
	 */
	public interface OnClickBindAccountListener {
		void onClick();
	}

    public interface OnClickCreateAccountListener{
        void onClick();
    }

	/**
	 * 添加绑定账户按钮的点击事件
	 */
	public void setOnClickBindAccountListener(OnClickBindAccountListener onClickBindAccountListener) {
		this.onClickBindAccountListener = onClickBindAccountListener;
	}

    public void setOnClickCreateAccountListener(OnClickCreateAccountListener onClickCreateAccountListener){
        this.onClickCreateAccountListener = onClickCreateAccountListener;
    }
}
