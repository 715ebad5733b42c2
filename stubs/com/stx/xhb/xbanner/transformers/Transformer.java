// Stand-in for XBanner (not served here): only the members this app calls.
package com.stx.xhb.xbanner.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public enum Transformer {
    Default, Depth;

    /** The page animation for this effect (Depth: the leaving page fades and shrinks behind the next). */
    public ViewPager.PageTransformer pageTransformer() {
        if (this != Depth) {
            return null;
        }
        return (View page, float position) -> {
            if (position <= 0 || position > 1) {
                page.setAlpha(1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else {
                float scale = 0.75f + 0.25f * (1 - position);
                page.setAlpha(1 - position);
                page.setTranslationX(page.getWidth() * -position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        };
    }
}
