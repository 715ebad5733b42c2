/*
 * Binds the tab strip and pager fields of AboutSolriRioActivity to their views by id and sets them
 * back to null on unbind. Each lookup fails if its view is missing or has the wrong type.
 */
package com.solririo.feicui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.solririo.feicui.R;
import com.solririo.feicui.view.CustomViewPager;

public class AboutSolriRioActivity_ViewBinding implements Unbinder {
  private AboutSolriRioActivity target;

  public AboutSolriRioActivity_ViewBinding(AboutSolriRioActivity target) {
    // With no root given, lookups search the window's decor view, so the content layout must
    // already be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public AboutSolriRioActivity_ViewBinding(AboutSolriRioActivity target, View source) {
    this.target = target;

    target.aboutSolriRioTab = Utils.findRequiredViewAsType(source, R.id.about_solriRio_tab, "field 'aboutSolriRioTab'", XTabLayout.class);
    target.aboutSolriRioPager = Utils.findRequiredViewAsType(source, R.id.about_solriRio_viewpager, "field 'aboutSolriRioPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    AboutSolriRioActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutSolriRioTab = null;
    target.aboutSolriRioPager = null;
  }
}
