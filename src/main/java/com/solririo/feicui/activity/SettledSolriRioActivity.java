/*
 * Static merchant-onboarding page that shows its layout under a title bar set to 商家入驻, with no
 * listeners or data.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;

/**
 * @Description 商家入驻页面
 */
public class SettledSolriRioActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_settled_solririo;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("商家入驻");
    }

    /**
     * Nothing to load or wire.
     */
    @Override
    protected void initListenerAddData() {

    }
}
