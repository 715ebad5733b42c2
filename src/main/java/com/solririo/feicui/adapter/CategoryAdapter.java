/*
 * Shows CategoryBean names as single-choice rows, giving the row whose adapter position matches
 * the stored selection a themed background with red text and every other row the unselected
 * background with black text. A tap hands the row's position to the GetListener and then calls
 * notifyDataSetChanged, so all rows are rebound against whatever selection is stored by then. The
 * highlight moves only if something calls setmPosition, for example the listener itself.
 */
package com.solririo.feicui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solririo.feicui.R;
import com.solririo.feicui.bean.CategoryBean;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    /**
     * Adapter position of the highlighted row; as an int field it starts at 0, so the first row is
     * highlighted until setmPosition is called.
     */
    private int mPosition;
    private AutoClickListener autoClickListener;
    private GetListener getListener;
    private TextView mTextView;


    public CategoryAdapter(List<CategoryBean> lsit) {
        super(R.layout.item_category_single_choice, lsit);
    }

    public CategoryAdapter() {
        super(R.layout.item_category_single_choice);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CategoryBean bean) {
        mTextView = holder.getConvertView().findViewById(R.id.item_category);
        mTextView.setText(bean.getName());
        // Captured when the row is bound; the click handler reports this value, not the position
        // at tap time.
        final int position = holder.getAdapterPosition();
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the refresh, so a setmPosition call made inside it is
                // already seen when the rows are rebound.
                getListener.onClick(position);
                notifyDataSetChanged();
            }
        });
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // look of its previous item.
        if (position == getmPosition()) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.tab_layer_them_color);
            mTextView.setBackgroundDrawable(drawable);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.tab_bg_category_unselected);
            mTextView.setBackgroundDrawable(drawable);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
    }



    public void setAutoClickListener(AutoClickListener autoClickListener) {
        this.autoClickListener = autoClickListener;
    }

    public interface AutoClickListener{
        void autoClick(TextView textView);
    }

    public void setGetListener(GetListener getListener) {
        this.getListener = getListener;
    }

    public interface GetListener{
        void onClick(int position);
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
