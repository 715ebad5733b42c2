/*
 * Lets the user write a reply for an order and send it, with a live count of the typed characters.
 * init reads the token from preferences and turns the integer "orderId" extra into a string.
 * initListenerAddData attaches the counter and a submit handler, which posts the trimmed text
 * through BaseModel.replayContent. On success the screen returns RESULT_OK and closes, so the
 * caller can react.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReplayContentActivity extends BaseActivity {
    @BindView(R.id.replay_content_edt)
    EditText replayContentEdt;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.input_content_length)
    TextView contentLengthTv;
    private int inputContentLength;
    private String token;
    private BaseModel baseModel = new BaseModel();
    private String orderId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_content;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("回复");
        token = SpUtils.getString(mContext,"Token");
        // getIntExtra falls back to 0 when the extra is absent, so a missing order id is sent as
        // "0".
        orderId = getIntent().getIntExtra("orderId",0)+"";
    }

    @Override
    protected void initListenerAddData() {
        //内容监听
        replayContentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The threshold checks the untrimmed length, but below it the counter shows the
                // trimmed length. For example, "  ab " has length 5, which is under 100, so it
                // trims to "ab" and shows 2; any text of 100 or more characters shows "100".
                if (s.length()>=100){
                    inputContentLength = 100;
                    contentLengthTv.setText("100");
                }else {
                    inputContentLength = replayContentEdt.getText().toString().trim().length();
                    contentLengthTv.setText(inputContentLength+"");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //提交
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String replayContent = replayContentEdt.getText().toString().trim();
                // Input made only of spaces trims to empty and is rejected with a toast, and no
                // request is sent.
                if (TextUtils.isEmpty(replayContent)){
                    ToastUtil.shortToast(mContext,"请输入回复内容");
                }else {
                    baseModel.replayContent(token,orderId,replayContent).
                            subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            compose(new HttpServiceInstance.ErrorTransformer<>()).
                            subscribe(new BaseObserver<Object>() {
                            // Failures show nothing, and the screen stays open with the text in
                            // place.
                            @Override
                            public void onError(ExceptionHandler.ResponeThrowable throwable) {

                        }

                        @Override
                        public void onNext(Object obj) {
                            super.onNext(obj);
                            ToastUtil.shortToast(mContext,"回复成功");
                            // The result carries no Intent; the caller gets only RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }
        });
    }
}
