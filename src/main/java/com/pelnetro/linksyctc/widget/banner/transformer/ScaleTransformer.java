/*
 * Transformer that scales each page by its distance from the centred slot. It recomputes that
 * distance from the page's layout position rather than using the position ViewPager passes.
 */
package com.pelnetro.linksyctc.widget.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The centred page at full size, its neighbours shrunk towards {@link #MIN_SCALE}. The position is
 * measured from the pager's padded content area, so pages shown in the side margins scale too.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private final ViewPager viewPager;

    public ScaleTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(View page, float position) {
        // Width between the pager's paddings; it is 0 before measuring, in which case the passed
        // position is kept.
        int clientWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        if (clientWidth > 0) {
            // For example, a page left of 1100, scrollX 0, paddingLeft 100 and clientWidth 1000
            // give position 1.0.
            position = (float) (page.getLeft() - viewPager.getScrollX() - viewPager.getPaddingLeft()) / clientWidth;
        }
        // Position 0 gives 1.0, position 0.5 gives 0.925, and position 1 or beyond stays at 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
