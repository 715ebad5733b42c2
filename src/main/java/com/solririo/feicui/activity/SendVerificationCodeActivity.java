/*
 * Collects a phone number, requests a verification code for it, and passes the result on to
 * VerificationVCodeActivity. The "tag" extra chooses the mode: it sets the title and is forwarded
 * unchanged. A text watcher turns the send button on once the trimmed input reaches 11 characters.
 * A click checks the format and network, then shows a HUD and calls Utils.getVerification, whose
 * callbacks either move on or put the button back.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.utils.RDZLog;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;

public class SendVerificationCodeActivity extends BaseActivity {

    @BindView(R.id.get_verification_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.mobile_edt)
    EditText mobileEdt;
    /**
     * Stays 0 when the extra is missing, and then init leaves the title unchanged.
     */
    private int mTag; // 1：验证码登录，2：绑定手机号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        mTag = getIntent().getIntExtra("tag", 0);
        if (mTag == 1) {
            titleTv.setText("验证码登录");
        } else if (mTag == 2) {
            titleTv.setText("绑定手机号");
        }
    }


    @Override
    protected void initListenerAddData() {
        mobileEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = s.toString().trim();
                // Trimming removes only the outer spaces. "13800000000" (11 characters) enables
                // the button, 10 characters disables it, and longer input also enables it, with
                // the format checked on click.
                if (mobile.length() >= 11){
                    sendCodeTv.setEnabled(true);
                    sendCodeTv.setBackgroundResource(R.drawable.common_bg_green_30dp);
                    sendCodeTv.setTextColor(mContext.getResources().getColor(R.color.white));
                }else {
                    sendCodeTv.setEnabled(false);
                    sendCodeTv.setBackgroundResource(R.drawable.round_solid_light_gray_30dp);
                    sendCodeTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
            }
         });
        // Starts disabled because the watcher runs only after the text changes.
        sendCodeTv.setEnabled(false);
    }

    @OnClick({R.id.get_verification_code_tv})
    void onClick(View view) {
        switch (view.getId()) {
            // 获取验证码
            case R.id.get_verification_code_tv:
                RDZLog.i("TAG","点击了~！！！");
                final String mobilePhone = mobileEdt.getText().toString().trim();
                // An enabled button can still hold a badly formed number, so the format is checked
                // here again.
                if (!Utils.isMobilePhone(mobilePhone)) {
                    ToastUtils.showShort(mContext, "手机格式有误");
                } else {
                    // Disabling first and saving the label lets the failure paths put the original
                    // text back, and it blocks repeat requests while one is running.
                    sendCodeTv.setEnabled(false);
                    final CharSequence sendCodeText = sendCodeTv.getText();
                    sendCodeTv.setText("获取中...");
                    // 网络可用时获取验证码
                    if (Utils.netWorkisConnected(mContext)){
                        Utils mUtils = new Utils();
                        showHUD("获取中...");
                        // The success callback receives the code and forwards it, along with the
                        // number and the mode, to the next screen.
                        mUtils.getVerification(mContext, mobilePhone, null, new Utils.GetVerificationSuccessListener() {
                            @Override
                            public void getSuccess(String verificationCode) {
                                RDZLog.i("验证码回调");
                                Intent intent = new Intent(mContext,VerificationVCodeActivity.class);
                                intent.putExtra("mobile",mobilePhone);
                                intent.putExtra("vCode",verificationCode);
                                intent.putExtra("tag",mTag);
                                startActivity(intent);
                                // Finishing removes this screen, so going back from the next
                                // screen skips it.
                                finish();
                            }

                            @Override
                            public void onError() {
                                // Puts the button back so the user can try again. The HUD is
                                // closed by onComplte, not here.
                                sendCodeTv.setEnabled(true);
                                sendCodeTv.setText(sendCodeText);
                            }

                            @Override
                            public void onComplte() {
                                // This is the only place that hides the HUD, which was shown just
                                // before the request.
                                dismissHUD();
                                RDZLog.i("请求完成~！");
                            }
                        });
                    }else {
                        // The offline path never shows the HUD, so it only needs to put the button
                        // back and tell the user.
                        sendCodeTv.setEnabled(true);
                        sendCodeTv.setText(sendCodeText);
                        ToastUtils.showShort(mContext,"当前网络不可用");
                    }
                }
                break;
            default:
                break;
        }
    }

}
