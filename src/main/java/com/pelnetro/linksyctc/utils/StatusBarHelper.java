/*
 * Sets the activity's status bar color from a color resource, but only after setTintEnabled(true).
 * While tinting is off, setTintResource does nothing, so the enable call must come first.
 */
package com.pelnetro.linksyctc.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/**
 * 状态栏着色
 */
public class StatusBarHelper {
    private final Activity activity;
    private boolean tintEnabled;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setTintEnabled(boolean enabled) {
        tintEnabled = enabled;
    }

    public void setTintResource(int colorRes) {
        if (tintEnabled) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
