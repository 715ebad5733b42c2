package com.solririo.feicui.view;

/** Page events of {@link MyLayoutManager}. */
public interface OnViewPagerListener {

    /** The first page has been laid out. */
    void onInitComplete();

    /** A page left the screen; isNext is true when the list was moving on to a later page. */
    void onPageRelease(boolean isNext, int position);

    /** A page settled in view after a scroll; isBottom is true for the last page. */
    void onPageSelected(int position, boolean isBottom);
}
