/*
 * ViewPager subclass with only the two standard view constructors, so it can be created in code or
 * inflated from XML.
 */
package com.pelnetro.linksyctc.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager inside the banners.
 */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
