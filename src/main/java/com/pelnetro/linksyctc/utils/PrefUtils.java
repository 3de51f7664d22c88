/*
 * Delegates user id, city and plate storage to UserUtils. It reads its one key of its own straight
 * from the preference file that UserUtils.sp opens.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;

import com.pelnetro.linksyctc.entity.common.CityData;

/**
 * 与 UserUtils 同一存储
 */
public class PrefUtils {
    private static final String KEY_OPEN_LICENSE = "open_license";

    public static String getUserId(Context context) {
        return UserUtils.getUserId(context);
    }

    /**
     * 是否启用行驶证认证（审核中/布控等状态的显示），默认启用
     */
    public static boolean getOpenLicense(Context context) {
        // Reads true until some value is stored under this key.
        return UserUtils.sp(context).getBoolean(KEY_OPEN_LICENSE, true);
    }

    public static void saveCityData(Context context, CityData cityData) {
        // UserUtils stores the city as JSON text.
        UserUtils.saveCity(context, cityData);
    }

    public static void setPlateNums(Context context, String plateNums) {
        UserUtils.savePlateNums(context, plateNums);
    }
}
