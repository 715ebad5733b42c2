/*
 * Looks up the fragment's three bound views by id in the given source view, failing if any is
 * absent or of the wrong type, and clears them again on unbind.
 */
package com.solririo.feicui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.solririo.feicui.view.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class NavigationLiveStreamFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as already cleared.
   */
  private NavigationLiveStreamFragment target;

  public NavigationLiveStreamFragment_ViewBinding(NavigationLiveStreamFragment target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.adv_banner, "field 'banner'", XBanner.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.navigationLiveListView = Utils.findRequiredViewAsType(source, R.id.navigation_live_list_view, "field 'navigationLiveListView'", ListViewForScrollView.class);
  }

  /**
   * Can run only once: the target is dropped first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    NavigationLiveStreamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mSmartRefreshLayout = null;
    target.navigationLiveListView = null;
  }
}
