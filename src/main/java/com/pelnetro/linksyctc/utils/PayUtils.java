/*
 * Sends a WeChat Pay order to the WeChat SDK. It registers the order's app id, copies every field
 * of the order into a PayReq without changing it, and calls sendReq.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;

import com.pelnetro.linksyctc.entity.pay.WXPayOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 网页发起的微信支付：参数由服务端签好，原样交给微信
 */
public class PayUtils {

    public static void pay(Context context, WXPayOrder data) {
        // The API is created from the application context rather than the passed one; the same app
        // id is then registered and also set on the request.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), data.getAppid());
        api.registerApp(data.getAppid());
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }
}
