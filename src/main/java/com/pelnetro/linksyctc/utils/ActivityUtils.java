/*
 * Appends every given activity, duplicates included, to one static list shared by the whole
 * process.
 */
package com.pelnetro.linksyctc.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的页面
 */
public class ActivityUtils {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }
}
