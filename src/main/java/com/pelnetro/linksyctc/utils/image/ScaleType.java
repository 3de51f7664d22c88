/*
 * Scaling modes that applyOptions maps to Glide's centerCrop and fitCenter.
 */
package com.pelnetro.linksyctc.utils.image;

public enum ScaleType {
    CENTER_CROP,
    FIT_CENTER
}
