/*
 * Shows a non-cancellable error notice, 80% of the screen width, using its own chat error layout
 * with a single confirm button. The constructor sets up the window, then initView finds the views
 * and wires the confirm button to run its listener, if registered, and then dismiss.
 */
package com.solririo.feicui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solririo.feicui.R;
import com.solririo.feicui.utils.Utils;

public class ChatErrorDialog extends Dialog {
	private TextView dialog_prompt_title, dialog_prompt_content,
			dialog_prompt_confirm;
	private View dialog_prompt_line;
	private OnClickCancelListener onClickCancelListener;
	private OnClickConfirmListener onClickConfirmListener;

	public ChatErrorDialog(Context context) {
		super(context, R.style.MyDialog);
		// 设置是否点击空白处消失
		setCancelable(false);
		// Back presses and outside taps do nothing, so the confirm button is the user's only way
		// out.
		setCanceledOnTouchOutside(false);
		// 定义Dialog的布局
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		setContentView(R.layout.dialog_chat_error);
		// The int cast truncates; for example, a width of 1080 gives 1080 * 0.8 = 864.
		lp.width = (int) (Utils.getScreenWidth(context) * 0.8);
		getWindow().setAttributes(lp);
		// 设置自定义的动画
		getWindow().setWindowAnimations(R.style.DialogCentreAnim);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		dialog_prompt_title = (TextView) findViewById(R.id.dialog_prompt_title);
		dialog_prompt_content = (TextView) findViewById(R.id.dialog_prompt_content);
		dialog_prompt_line = findViewById(R.id.dialog_prompt_line);
		dialog_prompt_confirm = (TextView) findViewById(R.id.dialog_prompt_confirm);
		dialog_prompt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onClickConfirmListener != null) {
					onClickConfirmListener.onClick();
				}
				// Dismisses after the callback has run, whether or not a listener was set.
				dismiss();
			}
		});
	}

	public void setContentText(String content) {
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
