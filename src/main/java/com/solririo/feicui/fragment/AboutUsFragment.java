/*
 * Fragment that only supplies the about-us layout id to BaseFragment. Both setup hooks, initView
 * and initListenerAddData, are empty, so no data is loaded.
 */
package com.solririo.feicui.fragment;

import android.view.View;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseFragment;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.bean.LiveRoom;

import java.util.ArrayList;
import java.util.List;

public class AboutUsFragment extends BaseFragment {

    private int page = 0;
    private BaseModel baseModel = new BaseModel();
    private String token;
    private List<LiveRoom> liveRoomList = new ArrayList<>();
    private String userId;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_our;
    }
    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListenerAddData() {

    }

}
