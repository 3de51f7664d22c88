/*
 * Parses with Gson the JSON stored under app_img_config in UserUtils.sp, taking the Context from
 * ToastUtils.getContext.
 */
package com.pelnetro.linksyctc.utils;

import com.google.gson.Gson;
import com.pelnetro.linksyctc.entity.appconfig.AppImgConfigInfo;

/**
 * 本地保存的首页图片配置，没有时为 null
 */
public class AppConfigUtils {
    private static final String KEY_APP_IMG_CONFIG = "app_img_config";

    public static AppImgConfigInfo getAppImgConfig() {
        String json = UserUtils.sp(ToastUtils.getContext()).getString(KEY_APP_IMG_CONFIG, "");
        return new Gson().fromJson(json, AppImgConfigInfo.class);
    }
}
