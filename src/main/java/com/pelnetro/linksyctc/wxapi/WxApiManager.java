/*
 * A static holder that lets the code starting a payment and the code receiving its result share
 * one IWXAPI and one PayResultCallback. The fields are public as well, so the setters are not the
 * only way they get written.
 */
package com.pelnetro.linksyctc.wxapi;

import com.pelnetro.linksyctc.module.loading.PayResultCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Holds the WeChat API of the payment in progress and the callback its result goes to.
 */
public class WxApiManager {
    public static IWXAPI api;
    public static PayResultCallback callback;

    public static IWXAPI getApi() {
        return api;
    }

    public static void setApi(IWXAPI api) {
        WxApiManager.api = api;
    }

    public static PayResultCallback getCallback() {
        return callback;
    }

    public static void setCallback(PayResultCallback callback) {
        WxApiManager.callback = callback;
    }
}
