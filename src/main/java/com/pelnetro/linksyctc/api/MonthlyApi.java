package com.pelnetro.linksyctc.api;

import c.a.l;

import com.pelnetro.linksyctc.entity.monthly.IdEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyCanPayInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyManageInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyParkEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyParkNewInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayDetailEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayDetailInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayRecordDetailInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayRecordInfo;
import com.pelnetro.linksyctc.entity.monthly.OpenIdEntity;
import com.pelnetro.linksyctc.entity.monthly.OpenIdInfo;
import com.pelnetro.linksyctc.entity.monthly.ParkCodeEntity;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 包月相关接口定义
 */

public interface MonthlyApi {

    //列表可包月的停车场
    @POST("ycvip/openMonthlyController/listOpenMonthly")
    l<HttpNewResult<ArrayList<MonthlyParkNewInfo>>> listMonthlyParks(@Body MonthlyParkEntity entity);

    //列表包月规则
    @POST("ycvip/openMonthlyController/listOpenMonthlyRule")
    l<HttpNewResult<MonthlyCanPayInfo>> listMonthlyRules(@Body ParkCodeEntity entity);

    //根据用户名和停车场编码查询支持支付方式
    @POST("ycvip/loginController/queryPayModeByUserIdAndParkCode")
    l<HttpNewResult<OpenIdInfo>> queryPayMode(@Body OpenIdEntity entity);

    //查询用户名下绑定车牌
    @POST("ycvip/myPlateNumController/listMyPlateNum")
    l<HttpNewResult<List<PlateNewInfo>>> listMyPlateNums(@Body UserIdEntity entity);

    //查询月保车辆列表
    @POST("ycvip/openMonthlyController/listMyOpenMonthly")
    l<HttpNewResult<ArrayList<MonthlyManageInfo>>> listMyMonthly(@Body UserIdEntity entity);
    //查询用户包月记录
    @POST("ycvip/openMonthlyController/listBuyOpenMonthlyRecord")
    l<HttpNewResult<ArrayList<MonthlyPayRecordInfo>>> listBuyMonthlyRecords(@Body UserIdEntity entity);
    //查询月保应缴费用
    @POST("ycvip/openMonthlyController/queryOpenMonthlyFee")
    l<HttpNewResult<MonthlyPayDetailInfo>> queryMonthlyFee(@Body MonthlyPayDetailEntity entity);

    //包月下单
    @POST("yctcapp/openParkingPayController/commonOpenOrderSubmit")
    l<HttpNewResult<MonthlyOrderInfo>> submitCommonOrder(@Body MonthlyOrderEntity entity);

    //查询包月记录详情
    @POST("ycvip/openMonthlyController/queryBuyOpenMonthlyDetail")
    l<HttpNewResult<MonthlyPayRecordDetailInfo>> queryBuyMonthlyDetail(@Body IdEntity entity);
}
