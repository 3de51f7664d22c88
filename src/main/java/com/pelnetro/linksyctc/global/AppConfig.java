/*
 * Holds process-wide settings in static fields read by the HTTP and image code.
 */
package com.pelnetro.linksyctc.global;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局配置
 */
public class AppConfig {
    /**
     * 服务器地址（两套 Retrofit 共用），须以 / 结尾。默认指向本机的服务，首个请求之前可改写。
     */
    public static String webUrl = "http://127.0.0.1:8080/";

    /**
     * 裁剪图片的保存目录，以路径分隔符结尾，由 GlobalApplication 设为应用缓存目录下的 image/
     */
    public static String imageCachePath = "";

    /**
     * 优惠券适用范围：支付类型编码 -> 名称
     */
    public static final Map<String, String> payTypeNames = new HashMap<>();

    static {
        // Filled once when the class loads; the map stays mutable, so codes other than 2, 6 and 8
        // have no name unless one is added.
        payTypeNames.put("2", "路内停车");
        payTypeNames.put("6", "停车场停车");
        payTypeNames.put("8", "月卡");
    }
}
