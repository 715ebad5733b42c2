/*
 * Shows the points-rule screen as a titled page over its layout, with hardware acceleration turned
 * on for the window and no listeners or data loading.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;

public class IntegralRuleActivity extends BaseActivity {

    private BaseModel baseModel = new BaseModel();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_rule;
    }

    /**
     * Nothing to wire or load, because the screen shows only what its layout contains.
     */
    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //开启硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setTitle();
        titleTv.setText("积分规则");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



}
