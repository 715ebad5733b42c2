/*
 * Binds the fragment's banner and search button from its layout and clears both on unbind; the
 * video player is found by hand in initView.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.stx.xhb.xbanner.XBanner;

public class TreasureHunFragment_ViewBinding implements Unbinder {
  private TreasureHunFragment target;

  public TreasureHunFragment_ViewBinding(TreasureHunFragment target, View source) {
    this.target = target;

    target.xBanner = Utils.findRequiredViewAsType(source, R.id.treasure_banner, "field 'xBanner'", XBanner.class);
    target.searchBillBtn = Utils.findRequiredViewAsType(source, R.id.search_bill_btn, "field 'searchBillBtn'", Button.class);
  }

  @Override
  public void unbind() {
    TreasureHunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, a later unbind throws at the check above.
    this.target = null;

    target.xBanner = null;
    target.searchBillBtn = null;
  }
}
