package com.solririo.feicui.fragment;

import android.view.View;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseFragment;

/**
 * The "源头直供" tab of the about page: a static page, like AboutUsFragment beside it.
 */
public class SourceProvideFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_source_provide;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListenerAddData() {

    }

}
