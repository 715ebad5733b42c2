/*
 * A static screen that fills its layout, calls the base setTitle and writes the heading text; it
 * loads no data and adds no listeners.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;

public class FansGradeStateMentActivity extends BaseActivity  {


    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("粉丝等级说明");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_grade_statement;
    }



    @Override
    protected void initListenerAddData() {
    }


}
