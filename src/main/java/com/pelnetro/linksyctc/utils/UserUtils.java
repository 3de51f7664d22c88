/*
 * Stores the signed-in user and app flags in one private SharedPreferences file, which PrefUtils
 * and SPUtils also use through sp. Many public methods are plain aliases: setUserId, setToken,
 * setPhone, saveAccount, clearLoginData and clearUserInfo just call their counterparts.
 * getUserCode returns the user id. UserInfo is stored as raw JSON and CityData is serialized with
 * Gson, and both are parsed with Gson on each read. Every write uses apply.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelnetro.linksyctc.entity.common.CityData;
import com.pelnetro.linksyctc.entity.user.UserInfo;

/**
 * 用户及应用状态，保存在 SharedPreferences。
 * 登录会话即 token：getSessionId/saveSessionId 与 getToken/saveToken 读写同一项。
 */
public class UserUtils {
    private static final String SP_NAME = "user_sp";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PHONE = "phone_no";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_HOTLINE = "hotline";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_BUYER_ID = "buyer_id";
    private static final String KEY_PLATE_NUMS = "plate_nums";
    private static final String KEY_CITY = "city_data";
    private static final String KEY_PRIVACY = "privacy_agreed";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";
    private static final String KEY_LOCATION_PERMISSION = "location_permission";
    private static final String KEY_STORAGE_PERMISSION = "storage_permission";
    private static final String KEY_SWITCH = "switch_state";
    private static final String KEY_LAUNCH_TIME = "launch_time";
    private static final String KEY_COUPON_STATE = "coupon_state";
    private static final String KEY_RECORD_FLAG = "record_flag";
    private static final String KEY_RECORD_STATE = "park_record_state";
    private static final String KEY_RECORD_COUNT = "park_record_count";

    /**
     * Package-private so that PrefUtils and SPUtils can keep their own keys in this same file.
     */
    static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // A missing key reads as an empty string, not null.
        return sp(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after still sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    private static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    // ---------- 登录信息 ----------

    public static String getUserId(Context context) {
        return get(context, KEY_USER_ID);
    }

    public static void saveUserId(Context context, String userId) {
        put(context, KEY_USER_ID, userId);
    }

    public static void setUserId(Context context, String userId) {
        saveUserId(context, userId);
    }

    /**
     * 下单时的买家编号，即当前用户的 userId
     */
    public static String getUserCode(Context context) {
        return getUserId(context);
    }

    public static String getToken(Context context) {
        return get(context, KEY_TOKEN);
    }

    public static void saveToken(Context context, String token) {
        put(context, KEY_TOKEN, token);
    }

    public static void setToken(Context context, String token) {
        saveToken(context, token);
    }

    public static String getSessionId(Context context) {
        return getToken(context);
    }

    public static void saveSessionId(Context context, String sessionId) {
        saveToken(context, sessionId);
    }

    public static String getPhoneNo(Context context) {
        return get(context, KEY_PHONE);
    }

    public static String getPhone(Context context) {
        return getPhoneNo(context);
    }

    public static void savePhoneNo(Context context, String phone) {
        put(context, KEY_PHONE, phone);
    }

    public static void setPhone(Context context, String phone) {
        savePhoneNo(context, phone);
    }

    /**
     * 登录或发送验证码所用的手机号
     */
    public static void saveAccount(Context context, String phone) {
        savePhoneNo(context, phone);
    }

    public static void saveUserName(Context context, String name) {
        put(context, KEY_USER_NAME, name);
    }

    public static UserInfo getUserInfo(Context context) {
        // Returns null when no profile has been saved. Malformed JSON throws Gson's
        // JsonSyntaxException.
        return new Gson().fromJson(get(context, KEY_USER_INFO), UserInfo.class);
    }

    public static void saveUserInfo(Context context, String json) {
        // The raw JSON is stored unchecked; it is parsed only when getUserInfo runs.
        put(context, KEY_USER_INFO, json);
    }

    /**
     * 退出登录：清除用户编号、token、用户资料及与账号相关的缓存，保留手机号用于下次登录
     */
    public static void logout(Context context) {
        // All six removals happen in a single edit. Client id, city, hotline and app flags are
        // kept because they are not in the list.
        sp(context).edit().remove(KEY_USER_ID).remove(KEY_TOKEN).remove(KEY_USER_INFO)
                .remove(KEY_USER_NAME).remove(KEY_BUYER_ID).remove(KEY_PLATE_NUMS).apply();
    }

    public static void clearLoginData(Context context) {
        logout(context);
    }

    public static void clearUserInfo(Context context) {
        logout(context);
    }

    // ---------- 推送 ----------

    /**
     * 推送 clientId，未保存时返回 defValue
     */
    public static String getClientId(Context context, String defValue) {
        // Unlike the other string getters, the caller picks the fallback here.
        return sp(context).getString(KEY_CLIENT_ID, defValue);
    }

    public static void saveClientId(Context context, String clientId) {
        put(context, KEY_CLIENT_ID, clientId);
    }

    // ---------- 账号相关缓存 ----------

    public static String getHotline(Context context) {
        return get(context, KEY_HOTLINE);
    }

    public static void setHotlinePhone(Context context, String phone) {
        put(context, KEY_HOTLINE, phone);
    }

    public static String getBuyerId(Context context) {
        // logout removes this value together with the plate numbers.
        return get(context, KEY_BUYER_ID);
    }

    public static void saveBuyerId(Context context, String buyerId) {
        put(context, KEY_BUYER_ID, buyerId);
    }

    /**
     * 已绑定车牌，逗号分隔
     */
    public static String getPlateNums(Context context) {
        return get(context, KEY_PLATE_NUMS);
    }

    public static void savePlateNums(Context context, String plateNums) {
        put(context, KEY_PLATE_NUMS, plateNums);
    }

    public static CityData getCityData(Context context) {
        // Returns null when no city has been saved. saveCity writes it with Gson, so both depend
        // on CityData's fields.
        return new Gson().fromJson(get(context, KEY_CITY), CityData.class);
    }

    public static void saveCity(Context context, CityData cityData) {
        // A null city is written as the JSON text null, which reads back as null.
        put(context, KEY_CITY, new Gson().toJson(cityData));
    }

    // ---------- 应用状态 ----------

    public static boolean isPrivacyAgreed(Context context) {
        // Reads false until consent is stored.
        return sp(context).getBoolean(KEY_PRIVACY, false);
    }

    public static void setPrivacyAgreed(Context context, boolean agreed) {
        sp(context).edit().putBoolean(KEY_PRIVACY, agreed).apply();
    }

    public static boolean shouldShowGuide(Context context) {
        // The stored flag is inverted: this returns true until markGuideShown runs, and false from
        // then on.
        return !sp(context).getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static void markGuideShown(Context context) {
        sp(context).edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
    }

    /**
     * "" 未请求过，"0" 已授权，"1" 已拒绝
     */
    public static String getLocationPermissionState(Context context) {
        return get(context, KEY_LOCATION_PERMISSION);
    }

    /**
     * Nothing checks the value, so callers must store the state strings listed on the getter.
     */
    public static void setLocationPermissionState(Context context, String state) {
        put(context, KEY_LOCATION_PERMISSION, state);
    }

    /**
     * "" 未请求过，"0" 已授权，"1" 已拒绝
     */
    public static String getStoragePermissionFlag(Context context) {
        return get(context, KEY_STORAGE_PERMISSION);
    }

    public static void setStoragePermissionFlag(Context context, String flag) {
        put(context, KEY_STORAGE_PERMISSION, flag);
    }

    public static boolean getSwitchState(Context context) {
        // Reads false until first saved.
        return sp(context).getBoolean(KEY_SWITCH, false);
    }

    public static void setSwitchState(Context context, boolean checked) {
        sp(context).edit().putBoolean(KEY_SWITCH, checked).apply();
    }

    public static long getLaunchTime(Context context, long defValue) {
        // Returns defValue until saveLaunchTime has stored a time.
        return sp(context).getLong(KEY_LAUNCH_TIME, defValue);
    }

    public static void saveLaunchTime(Context context, long time) {
        sp(context).edit().putLong(KEY_LAUNCH_TIME, time).apply();
    }

    public static void saveCouponState(Context context, int state) {
        putInt(context, KEY_COUPON_STATE, state);
    }

    public static void setRecordFlag(Context context, int flag) {
        putInt(context, KEY_RECORD_FLAG, flag);
    }

    public static void clearRecordFlag(Context context, int flag) {
        // Stores the passed value under the same key as setRecordFlag.
        putInt(context, KEY_RECORD_FLAG, flag);
    }

    public static void setParkRecordState(Context context, int state) {
        putInt(context, KEY_RECORD_STATE, state);
    }

    public static void setParkRecordCount(Context context, int count) {
        putInt(context, KEY_RECORD_COUNT, count);
    }
}
