package com.solririo.feicui.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Base of the main pager's pages; each page inflates and binds its own view. */
public class BaseFragment1 extends Fragment {

    protected Context mContext;
}
