/*
 * Page transformer that only resets every page to scale 1, so pages that were scaled earlier
 * return to full size.
 */
package com.pelnetro.linksyctc.widget.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages slide side by side at full size.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setScaleX(1f);
        page.setScaleY(1f);
    }
}
