/*
 * Inflates a layout that holds a grid and fills it with three fixed icon-and-label entries through
 * AppsAdapter. Both constructors end in init, so the grid is populated as soon as the view is
 * built, whether from code or from XML.
 */
package com.solririo.feicui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.solririo.feicui.R;
import com.solririo.feicui.adapter.AppsAdapter;
import com.solririo.feicui.bean.AppBean;

import java.util.ArrayList;

public class SimpleAppsGridView extends RelativeLayout {
    /**
     * Root returned by inflate; since the layout is attached to this, it is this view itself, and
     * init searches it for the grid.
     */
    protected View view;
    public SimpleAppsGridView(Context context) {
        this(context, null);
    }

    public SimpleAppsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        view = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_apps, this);

        init();
    }

    /**
     * Protected so a subclass can fill the grid differently. It runs from the superclass
     * constructor, before any subclass fields are initialized.
     */
    protected void init() {
        GridView gridV = view.findViewById(R.id.gv_apps);

        ArrayList<AppBean> appsList = new ArrayList<>();
        //第一个参数：图片    第二个参数：文字
        appsList.add(new AppBean(R.mipmap.icon_photo, "图片"));
        appsList.add(new AppBean(R.mipmap.icon_camera, "拍摄"));
        appsList.add(new AppBean(R.mipmap.icon_file, "视频"));
        AppsAdapter appsAdapter = new AppsAdapter(getContext(), appsList);
        gridV.setAdapter(appsAdapter);
    }
}
