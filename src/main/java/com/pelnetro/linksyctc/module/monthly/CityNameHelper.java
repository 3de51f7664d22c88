/*
 * Returns whatever LocationUtils.getCity gives for the context, with no caching or fallback of its
 * own.
 */
package com.pelnetro.linksyctc.module.monthly;

import android.content.Context;

import com.pelnetro.linksyctc.utils.LocationUtils;

/**
 * The city of the latest location fix, sent with the login.
 */
public class CityNameHelper {
    public static String getCityName(Context context) {
        return LocationUtils.getCity(context);
    }
}
