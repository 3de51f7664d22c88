package com.pelnetro.linksyctc.api;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.entity._req.PayOrderReq;
import com.pelnetro.linksyctc.entity.pay.AliPayOrder;
import com.pelnetro.linksyctc.entity.pay.WXPayOrder;
import com.pelnetro.linksyctc.module.http.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 买单接口地址定义
 */

public interface PayApi {

    //微信支付获取订单信息
    @POST("api/weixinPay/unifiedorder")
    Observable<HttpResult<WXPayOrder>> getWxPayOrder(@Body PayOrderReq entity);

    //支付宝支付获取订单信息
    @POST("api/alipayOpen/orderInfo")
    Observable<HttpResult<AliPayOrder>> getAliPayOrder(@Body PayOrderReq entity);

}
