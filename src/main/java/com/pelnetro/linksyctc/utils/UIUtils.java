/*
 * Loads drawables and strings through the application context held by ToastUtils, so callers pass
 * no Context.
 */
package com.pelnetro.linksyctc.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class UIUtils {

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(ToastUtils.getContext(), resId);
    }

    public static String getString(int resId) {
        return ToastUtils.getString(resId);
    }
}
