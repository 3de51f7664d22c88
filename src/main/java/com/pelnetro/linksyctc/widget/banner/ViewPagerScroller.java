/*
 * Scroller whose two startScroll forms both use its own duration, 800ms unless setDuration changes
 * it, regardless of the duration the caller asks for.
 */
package com.pelnetro.linksyctc.widget.banner;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller for the banner's ViewPager that takes every page switch in a set duration.
 */
public class ViewPagerScroller extends Scroller {
    private int duration = 800;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        // The caller's duration argument is discarded, so any computed duration still becomes the
        // configured one.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
