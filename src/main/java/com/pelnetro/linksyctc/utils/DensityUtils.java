/*
 * Both methods convert dp to pixels through ToastUtils.dp2px.
 */
package com.pelnetro.linksyctc.utils;

public class DensityUtils {

    public static int dp2px(float dp) {
        return ToastUtils.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return ToastUtils.dp2px(dp);
    }
}
