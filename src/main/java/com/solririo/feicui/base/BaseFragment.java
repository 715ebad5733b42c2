/*
 * Template fragment. The first onCreateView inflates getLayoutId, binds ButterKnife fields, sets
 * mContext to the host activity, then runs initView and initListenerAddData. Later calls return
 * the cached view without running these hooks again.
 */
package com.solririo.feicui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private Unbinder unbinder;
    /** Kept while the fragment lives: shown again, it gets back this view with its rows, not a second load. */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // mContext is set before the hooks run, so initView and initListenerAddData can use it.
        mContext = getActivity();
        initView(view);
        initListenerAddData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initListenerAddData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy, not onDestroyView, because the view is kept across view
        // recreation. unbinder is null if no view was ever created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
