/*
 * Takes a JSON payment request from page JavaScript, parses it with Gson into WechatPayParam, and
 * passes its data with the stored Context to PayUtils.pay.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.web.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.pelnetro.linksyctc.entity.pay.WechatPayParam;
import com.pelnetro.linksyctc.utils.PayUtils;

public class WechatPayJsBridge {

    private Context context;

    public WechatPayJsBridge(Context context){
        this.context = context;
    }
 
    /**
     * 调起微信支付
     * @param params
     */
    @JavascriptInterface
    public void send(String params){
        Gson gson = new Gson();
        WechatPayParam bean = gson.fromJson(params,WechatPayParam.class);
        // Gson returns null for a null or empty string, so no payment starts then.
        if(bean == null)return;
        PayUtils.pay(context,bean.getData()); 
    } 
 
 
}
