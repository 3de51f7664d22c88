/*
 * Exposes one shared Retrofit instance built by the newer helper.
 */
package com.pelnetro.linksyctc.module.http;

import com.pelnetro.linksyctc.global.AppConfig;

import retrofit2.Retrofit;

/**
 * 旧接口（api/...，返回 HttpResult）的 Retrofit，与 HttpNewHelper 同一服务器、同样的拦截器。
 * 首次使用本类时读取 AppConfig.webUrl。
 */
public class HttpHelper {
    /**
     * Built once at class initialization, so changing AppConfig.webUrl after that has no effect on
     * it.
     */
    public static final Retrofit retrofit = HttpNewHelper.newRetrofit(AppConfig.webUrl);

    public static Retrofit getRetrofit() {
        return retrofit;
    }
}
