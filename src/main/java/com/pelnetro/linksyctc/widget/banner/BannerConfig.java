/*
 * Holds the banner settings with their defaults. Only the loop, auto-loop and margin flags can be
 * changed after construction; the other flags and the alignment keep their initial values. The two
 * indicator sizes are computed once, in pixels, from the display density.
 */
package com.pelnetro.linksyctc.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Settings of a {@link BannerCarView}: pages start at 0 with no endless paging or auto loop, full
 * width, indicators centred at the bottom.
 */
public class BannerConfig {
    private boolean canLoop = true;
    private boolean autoLoop;
    private boolean infinite;
    private boolean showMargin;
    private boolean scaleTransform;
    private boolean indicatorHidden;
    /**
     * Returned as-is by getIndicatorAlign; no setter in this class changes it.
     */
    private int indicatorAlign = 1;
    private final int indicatorSpacing;
    private final int indicatorPaddingBottom;

    public BannerConfig(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        // 4dp in pixels, truncated by the cast: 11 at density 2.75, and 6 at density 1.5.
        indicatorSpacing = (int) (4 * density);
        // 8dp in pixels: 12 at density 1.5, and 22 at density 2.75.
        indicatorPaddingBottom = (int) (8 * density);
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public boolean isAutoLoop() {
        return autoLoop;
    }

    public void setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
    }

    public boolean isInfinite() {
        return infinite;
    }

    public boolean isShowMargin() {
        return showMargin;
    }

    public void setShowMargin(boolean showMargin) {
        this.showMargin = showMargin;
    }

    public boolean isScaleTransform() {
        return scaleTransform;
    }

    public boolean isIndicatorHidden() {
        return indicatorHidden;
    }

    public int getIndicatorAlign() {
        return indicatorAlign;
    }

    public int getIndicatorSpacing() {
        return indicatorSpacing;
    }

    public int getIndicatorPaddingBottom() {
        return indicatorPaddingBottom;
    }
}
