/*
 * Base for list adapters that inflate one row layout per item. It holds the context, an inflater,
 * the data list and a layout id. getView gets a ViewHolder for that layout from ViewHolder.get and
 * passes it, with the item at that position, to the subclass's convert.
 */
package com.solririo.feicui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solririo.feicui.view.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;
    protected int layoutId;

    public CommonAdapter(Context content, List<T> list, int layoutId) {
        this.mContext = content;
        mInflater = LayoutInflater.from(content);
        this.mDatas = list;
        this.layoutId = layoutId;
    }

    /**
     * The single argument is used as the data list through an unchecked cast, so it must really be
     * a List.
     */
    public CommonAdapter(Context content, T list, int layoutId) {
        this.mContext = content;
        mInflater = LayoutInflater.from(content);
        this.mDatas = (List<T>) list;
        this.layoutId = layoutId;
    }

    /**
     * 更新mList，若和数据源的list不等，先清除其数据，然后全部添加，最后刷新页面
     *
     * @param list mList 的数据源
     */
    public void upDataList(List<T> list) {
        // A null list leaves the data unchanged and skips the refresh.
        if (list == null)
            return;
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // If the caller passes the list already held, clearing it first would empty both, so
        // copying is skipped and only a refresh happens.
        if (mDatas != list) {
            mDatas.clear();
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null data shows as an empty list instead of failing.
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
                layoutId, position);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder viewHolder, T item);
}
