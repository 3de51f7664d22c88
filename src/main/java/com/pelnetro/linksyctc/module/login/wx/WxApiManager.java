/*
 * Holds one WeChat open SDK client for the whole app. The static instance is built when the class
 * loads: it creates the IWXAPI with ToastUtils' context and registers the app id once, and getApi
 * returns that shared client.
 */
package com.pelnetro.linksyctc.module.login.wx;

import com.pelnetro.linksyctc.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiManager {
    private static final WxApiManager instance = new WxApiManager();
    private IWXAPI api;

    public static WxApiManager getInstance() {
        return instance;
    }

    private WxApiManager() {
        api = WXAPIFactory.createWXAPI(ToastUtils.getContext(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public IWXAPI getApi() {
        return api;
    }
}
