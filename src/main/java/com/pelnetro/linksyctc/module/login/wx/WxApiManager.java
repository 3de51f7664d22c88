package com.pelnetro.linksyctc.module.login.wx;

import com.pelnetro.linksyctc.utils.ToastUtils;
import com.tencent.a.a.f.c_2;
import com.tencent.a.a.f.f;

/**
 * Eager singleton: the constructor runs once, when the class is first used, with whatever context
 * ToastUtils returns then.
 */
public class WxApiManager {
    private static final WxApiManager instance = new WxApiManager();
    private c_2 api;

    public static WxApiManager getInstance() {
        return instance;
    }

    private WxApiManager() {
        api = f.a(ToastUtils.getContext(), "YOUR_WECHAT_APP_ID", false);
        api.a("YOUR_WECHAT_APP_ID");
    }

    public c_2 getApi() {
        return api;
    }
}
