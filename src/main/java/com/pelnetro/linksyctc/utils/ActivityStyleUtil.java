/*
 * Paints an activity's status bar; color is an ARGB colour int, not a resource id.
 */
package com.pelnetro.linksyctc.utils;

import android.app.Activity;

public class ActivityStyleUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
