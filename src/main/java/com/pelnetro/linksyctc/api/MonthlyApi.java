package com.pelnetro.linksyctc.api;

import io.reactivex.Observable;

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
    Observable<HttpNewResult<ArrayList<MonthlyParkNewInfo>>> listMonthlyParks(@Body MonthlyParkEntity entity);

    //列表包月规则
    @POST("ycvip/openMonthlyController/listOpenMonthlyRule")
    Observable<HttpNewResult<MonthlyCanPayInfo>> listMonthlyRules(@Body ParkCodeEntity entity);

    //根据用户名和停车场编码查询支持支付方式
    @POST("ycvip/loginController/queryPayModeByUserIdAndParkCode")
    Observable<HttpNewResult<OpenIdInfo>> queryPayMode(@Body OpenIdEntity entity);

    //查询用户名下绑定车牌
    @POST("ycvip/myPlateNumController/listMyPlateNum")
    Observable<HttpNewResult<List<PlateNewInfo>>> listMyPlateNums(@Body UserIdEntity entity);

    //查询月保车辆列表
    @POST("ycvip/openMonthlyController/listMyOpenMonthly")
    Observable<HttpNewResult<ArrayList<MonthlyManageInfo>>> listMyMonthly(@Body UserIdEntity entity);
    //查询用户包月记录
    @POST("ycvip/openMonthlyController/listBuyOpenMonthlyRecord")
    Observable<HttpNewResult<ArrayList<MonthlyPayRecordInfo>>> listBuyMonthlyRecords(@Body UserIdEntity entity);
    //查询月保应缴费用
    @POST("ycvip/openMonthlyController/queryOpenMonthlyFee")
    Observable<HttpNewResult<MonthlyPayDetailInfo>> queryMonthlyFee(@Body MonthlyPayDetailEntity entity);

    //包月下单
    @POST("yctcapp/openParkingPayController/commonOpenOrderSubmit")
    Observable<HttpNewResult<MonthlyOrderInfo>> submitCommonOrder(@Body MonthlyOrderEntity entity);

    //查询包月记录详情
    @POST("ycvip/openMonthlyController/queryBuyOpenMonthlyDetail")
    Observable<HttpNewResult<MonthlyPayRecordDetailInfo>> queryBuyMonthlyDetail(@Body IdEntity entity);
}
