/*
 * Turns a list of AppBean entries into icon-and-label cells for an adapter view. getCount and
 * getItem read the list, and getView reuses a recycled cell when it gets one and then rebinds it.
 */
package com.solririo.feicui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solririo.feicui.R;
import com.solririo.feicui.bean.AppBean;

import java.util.ArrayList;

/** Grid cells of the chat function panel: each entry's icon above its label. */
public class AppsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<AppBean> data;

    public AppsAdapter(Context context, ArrayList<AppBean> data) {
        this.inflater = LayoutInflater.from(context);
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing. A
        // non-null list is kept by reference, not copied.
        this.data = data == null ? new ArrayList<AppBean>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AppBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A cell is inflated only when there is no recycled view. attachToRoot is false
            // because the adapter view attaches the cell itself.
            convertView = inflater.inflate(R.layout.item_apps, parent, false);
        }
        // Both icon and label are set on every call, because a reused cell still shows the entry
        // it was last bound to.
        AppBean bean = data.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(bean.getIcon());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getFuncName());
        return convertView;
    }
}
