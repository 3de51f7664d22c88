package com.pelnetro.linksyctc.api;

import com.pelnetro.linksyctc.entity._req.AutoPay;
import com.pelnetro.linksyctc.entity.authen.CarUpEntity;
import com.pelnetro.linksyctc.entity.control.ControlEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyDetailEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyDetailInfo;
import com.pelnetro.linksyctc.entity.park.AddCarEntity;
import com.pelnetro.linksyctc.entity.park.FamilyPlateNumEntity;
import com.pelnetro.linksyctc.entity.park.FamilyUserInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.entity.park.PlateNumEntity;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.entity.park.WarnInfo;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;

import c.a.l;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Plate, alarm, family-user, monthly and auto-pay endpoints. Every call is a POST under ycvip with
 * a request body, except getBuyerId.
 */
public interface VehicleApi {
    @POST("ycvip/myPlateNumController/certPlateNum")
    l<HttpNewResult<String>> certPlateNum(@Body CarUpEntity car);

    /**
     * addPlateNum and deletePlateNum both send an AddCarEntity body.
     */
    @POST("ycvip/myPlateNumController/addPlateNum")
    l<HttpNewResult<String>> addPlateNum(@Body AddCarEntity car);

    /**
     * Alarm records come back as one WarnInfo rather than as a list.
     */
    @POST("ycvip/myPlateNumController/listMyPlateNumAlarmRecord")
    l<HttpNewResult<WarnInfo>> listPlateAlarmRecords(@Body PlateNumEntity car);

    @POST("ycvip/myPlateNumController/deletePlateNum")
    l<HttpNewResult<String>> deletePlateNum(@Body AddCarEntity car);

    @POST("ycvip/myPlateNumController/listMyPlateNum")
    l<HttpNewResult<ArrayList<PlateNewInfo>>> listPlateNums(@Body UserIdEntity car);

    @POST("ycvip/myPlateNumController/queryFamilyUser")
    l<HttpNewResult<FamilyUserInfo>> queryFamilyUser(@Body PlateNumEntity car);

    @POST("ycvip/myPlateNumController/changeFamilyUser")
    l<HttpNewResult<String>> changeFamilyUser(@Body FamilyPlateNumEntity car);

    @POST("ycvip/myPlateNumController/deleteFamilyUser")
    l<HttpNewResult<String>> deleteFamilyUser(@Body PlateNumEntity car);

    /**
     * Alarm settings go in a ControlEntity body, not the plate entities used above.
     */
    @POST("ycvip/myPlateNumController/updateMyPlateNumAlarm")
    l<HttpNewResult<String>> updatePlateAlarm(@Body ControlEntity control);

    @POST("ycvip/openMonthlyController/queryOpenMonthlyDetail")
    l<HttpNewResult<MonthlyDetailInfo>> queryMonthlyDetail(@Body MonthlyDetailEntity control);

    @POST("ycvip/myPlateNumController/updateAliNoFeelStatus")
    l<HttpNewResult<String>> updateAutoPayStatus(@Body AutoPay info);

    /**
     * This call sends no body and lives under ycinsideparking rather than ycvip.
     */
    @POST("ycinsideparking/aliAuthController/getBuyerIdByApp")
    l<HttpNewResult<String>> getBuyerId();
}
