/*
 * Feedback screen. init titles the page from the title extra and finds the input and submit views,
 * and initListenerAddData reads the saved Token and uid before wiring the submit tap. A tap sends
 * the trimmed text through BaseModel behind a progress HUD. Success toasts and closes the screen;
 * an error toasts the server's message and leaves the text in place for another try.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见反馈: the title comes from the "title" extra; the typed text goes to Feedback/Add.
 */
public class ComplainAndAdviceActivity extends BaseActivity {

    private EditText contentEdt;
    private TextView submitTv;
    private BaseModel baseModel = new BaseModel();
    /**
     * Filled in initListenerAddData, so they are set before any submit tap can happen.
     */
    private String token, userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain_advice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        // A missing title extra leaves the title text empty.
        titleTv.setText(getIntent().getStringExtra("title"));
        contentEdt = findViewById(R.id.complain_content_edt);
        submitTv = findViewById(R.id.complain_submit_tv);
    }

    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed but not checked, so an empty box is submitted as an empty
                // string.
                submit(contentEdt.getText().toString().trim());
            }
        });
    }

    /**
     * Flag 1, Type 1, Platform 1 (Android), no live room, no pictures.
     */
    private void submit(String content) {
        // Both callbacks below dismiss this HUD, on success and on error alike.
        showHUD("");
        // The request runs on the io scheduler and reports on the main thread, where the toasts
        // and finish() touch the UI.
        baseModel.submitComplainAndAdvice(token, userId, 1, 1, 1, 0, content, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<Object>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        dismissHUD();
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        dismissHUD();
                        ToastUtils.showShort(mContext, "提交成功");
                        finish();
                    }
                });
    }
}
