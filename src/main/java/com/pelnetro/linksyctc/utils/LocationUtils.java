/*
 * Stores the last location, reads the saved city and keeps a short park search history, all in the
 * SharedPreferences from UserUtils.sp. Coordinates are stored as two strings and rebuilt into a
 * LatLng. The history is a Gson list that saveSearchHistory reads, edits and writes back whole.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.linksyctc.entity.common.CityData;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前位置、城市与停车场搜索历史（与 UserUtils 同一存储）
 */
public class LocationUtils {
    private static final String KEY_LAT = "location_lat";
    private static final String KEY_LNG = "location_lng";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final int MAX_HISTORY = 8;

    public static void saveLocation(Context context, LatLng latLng) {
        // Latitude and longitude are written in one edit with apply, so both land together,
        // asynchronously.
        UserUtils.sp(context).edit().putString(KEY_LAT, String.valueOf(latLng.latitude))
                .putString(KEY_LNG, String.valueOf(latLng.longitude)).apply();
    }

    /**
     * 最近一次保存的位置，没有时为 null
     */
    public static LatLng getLatLng(Context context) {
        String lat = UserUtils.sp(context).getString(KEY_LAT, "");
        String lng = UserUtils.sp(context).getString(KEY_LNG, "");
        // If either key is missing the result is null; a stored value that is not a number makes
        // parseDouble throw.
        if (lat.isEmpty() || lng.isEmpty()) return null;
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    public static LatLng getCurrentLatLng(Context context) {
        return getLatLng(context);
    }

    public static LatLng getLocation(Context context) {
        return getLatLng(context);
    }

    /**
     * 已保存的城市名，没有时为空串
     */
    public static String getCity(Context context) {
        CityData cityData = UserUtils.getCityData(context);
        return cityData == null || cityData.getCityName() == null ? "" : cityData.getCityName();
    }

    /**
     * 两点间距离（米）
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        // Haversine formula on a sphere of radius 6378137 m; points 0,0 and 0,1 give about 111,319
        // m.
        double a = Math.pow(Math.sin((radLat2 - radLat1) / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(a));
    }

    /**
     * 最新的在前，同一停车场只留一条，最多 8 条
     */
    public static void saveSearchHistory(Context context, NearParkInfo.RowsBean park) {
        List<NearParkInfo.RowsBean> history = getSearchHistory(context);
        // Walking backward lets an entry be removed without skipping the next one; every older
        // entry with the same parkCode is dropped, and an entry with a null code never matches.
        for (int i = history.size() - 1; i >= 0; i--) {
            String code = history.get(i).getParkCode();
            if (code != null && code.equals(park.getParkCode())) history.remove(i);
        }
        // The new park goes to the front and the list is cut from the end, so with 8 stored
        // entries and a new code the oldest is removed.
        history.add(0, park);
        while (history.size() > MAX_HISTORY) history.remove(history.size() - 1);
        UserUtils.sp(context).edit().putString(KEY_SEARCH_HISTORY, new Gson().toJson(history)).apply();
    }

    public static List<NearParkInfo.RowsBean> getSearchHistory(Context context) {
        String json = UserUtils.sp(context).getString(KEY_SEARCH_HISTORY, "");
        // When nothing is stored, fromJson yields null, which becomes a new empty list; the list
        // is freshly parsed, so editing it does not change what is stored.
        List<NearParkInfo.RowsBean> history = new Gson().fromJson(json, new TypeToken<ArrayList<NearParkInfo.RowsBean>>() {
        }.getType());
        return history == null ? new ArrayList<>() : history;
    }

    public static void clearSearchHistory(Context context) {
        UserUtils.sp(context).edit().remove(KEY_SEARCH_HISTORY).apply();
    }

    /**
     * 隐藏地图控件中下标为 childIndex 的子 View（如地图 logo）
     */
    public static void setupMapView(View mapView, int childIndex) {
        // The checks make a view that is not a ViewGroup, or an index past the last child, do
        // nothing.
        if (mapView instanceof ViewGroup && ((ViewGroup) mapView).getChildCount() > childIndex) {
            ((ViewGroup) mapView).getChildAt(childIndex).setVisibility(View.GONE);
        }
    }
}
