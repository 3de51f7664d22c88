/*
 * Declares one Retrofit POST endpoint that sends a redeem code as the request body and returns the
 * server's reply as a string wrapped in HttpNewResult.
 */
package com.pelnetro.linksyctc.api;

import com.pelnetro.linksyctc.entity._req.RedeemCode;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CouponApi2 {
    @POST("ycvip/myCouponController/getCouponTicketFromExchangeCode")
    Observable<HttpNewResult<String>> redeemCouponCode(@Body RedeemCode redeemCode);
}
