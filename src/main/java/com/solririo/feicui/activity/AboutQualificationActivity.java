/*
 * Shows the qualifications screen: getLayoutId supplies the layout and init only sets the title
 * text, with no listeners or data to load.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;

/**
* @Description 相关资质页面
*/
public class AboutQualificationActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_qualitification;
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("相关资质");

    }
}
