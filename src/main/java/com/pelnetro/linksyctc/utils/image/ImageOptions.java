/*
 * Collects optional settings for GlideImageLoader.loadWithOptions through chained setters, and
 * applyOptions skips any setting left at zero or null.
 */
package com.pelnetro.linksyctc.utils.image;

public class ImageOptions {
    /**
     * Read by applyOptions, where 0 means no width override.
     */
    private int overrideWidth = 0;
    private int placeholderRes = 0;
    private boolean animate = false;
    private ScaleType scaleType = null;
    private boolean transformEnabled = false;
    /**
     * The default of -1 is not positive, so with transforms enabled it gives a circle crop rather
     * than rounded corners.
     */
    private int cornerRadius = -1;
    private float thumbnailMultiplier = 0.0f;

    public ImageOptions() {
        // Overrides the field's false value, so new options keep Glide's animation.
        this.animate = true;
    }

    public ImageOptions setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public ImageOptions setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public ImageOptions setTransformEnabled(boolean transformEnabled) {
        this.transformEnabled = transformEnabled;
        return this;
    }

    public ImageOptions setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public boolean isAnimate() {
        return animate;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public boolean isTransformEnabled() {
        return transformEnabled;
    }

    public float getThumbnailMultiplier() {
        return thumbnailMultiplier;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }
}
