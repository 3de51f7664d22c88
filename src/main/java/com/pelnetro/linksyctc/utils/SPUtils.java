/*
 * A second facade over UserUtils' preference file, adding a stored coupon index. getOpenLicense
 * goes through PrefUtils, so both facades read the same flag with the same default.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;

import com.pelnetro.linksyctc.entity.user.UserInfo;

/**
 * 与 UserUtils 同一存储
 */
public class SPUtils {
    private static final String KEY_COUPON_INDEX = "coupon_index";

    public static String getUserId(Context context) {
        return UserUtils.getUserId(context);
    }

    public static UserInfo getUserInfo(Context context) {
        return UserUtils.getUserInfo(context);
    }

    public static boolean getOpenLicense(Context context) {
        return PrefUtils.getOpenLicense(context);
    }

    public static int getCouponIndex(Context context) {
        // Reads 0 until setCouponIndex stores a value. UserUtils.logout does not remove this key,
        // so it survives sign-out.
        return UserUtils.sp(context).getInt(KEY_COUPON_INDEX, 0);
    }

    public static void setCouponIndex(Context context, int index) {
        UserUtils.sp(context).edit().putInt(KEY_COUPON_INDEX, index).apply();
    }
}
