/*
 * The screen width comes from ToastUtils.getScreenWidth.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return ToastUtils.getScreenWidth(context);
    }
}
