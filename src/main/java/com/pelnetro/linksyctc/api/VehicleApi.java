/*
 * Declares Retrofit POST calls for the following: certifying, adding, listing and deleting plates;
 * reading and changing plate alarm settings; managing the family user bound to a plate; querying
 * monthly details; and switching auto-pay status. Every call except getBuyerId sends its single
 * argument as the request body. Each call returns an HttpNewResult wrapper, and most of them carry
 * only a string. The paths use two prefixes, and getBuyerId is the only call under
 * ycinsideparking.
 */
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

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VehicleApi {
    @POST("ycvip/myPlateNumController/certPlateNum")
    Observable<HttpNewResult<String>> certPlateNum(@Body CarUpEntity car);

    /**
     * addPlateNum and deletePlateNum both use AddCarEntity as the body, so one entity type serves
     * both adding and removing a plate.
     */
    @POST("ycvip/myPlateNumController/addPlateNum")
    Observable<HttpNewResult<String>> addPlateNum(@Body AddCarEntity car);

    /**
     * The PlateNumEntity body type is shared by this call, queryFamilyUser and deleteFamilyUser.
     */
    @POST("ycvip/myPlateNumController/listMyPlateNumAlarmRecord")
    Observable<HttpNewResult<WarnInfo>> listPlateAlarmRecords(@Body PlateNumEntity car);

    @POST("ycvip/myPlateNumController/deletePlateNum")
    Observable<HttpNewResult<String>> deletePlateNum(@Body AddCarEntity car);

    @POST("ycvip/myPlateNumController/listMyPlateNum")
    Observable<HttpNewResult<ArrayList<PlateNewInfo>>> listPlateNums(@Body UserIdEntity userId);

    @POST("ycvip/myPlateNumController/queryFamilyUser")
    Observable<HttpNewResult<FamilyUserInfo>> queryFamilyUser(@Body PlateNumEntity car);

    @POST("ycvip/myPlateNumController/changeFamilyUser")
    Observable<HttpNewResult<String>> changeFamilyUser(@Body FamilyPlateNumEntity car);

    @POST("ycvip/myPlateNumController/deleteFamilyUser")
    Observable<HttpNewResult<String>> deleteFamilyUser(@Body PlateNumEntity car);

    /**
     * This call changes alarm settings through a ControlEntity, while listPlateAlarmRecords only
     * reads the records.
     */
    @POST("ycvip/myPlateNumController/updateMyPlateNumAlarm")
    Observable<HttpNewResult<String>> updatePlateAlarm(@Body ControlEntity control);

    @POST("ycvip/openMonthlyController/queryOpenMonthlyDetail")
    Observable<HttpNewResult<MonthlyDetailInfo>> queryMonthlyDetail(@Body MonthlyDetailEntity entity);

    @POST("ycvip/myPlateNumController/updateAliNoFeelStatus")
    Observable<HttpNewResult<String>> updateAutoPayStatus(@Body AutoPay info);

    /**
     * This call takes no argument, so the POST has no body, and the result is returned as a
     * wrapped string.
     */
    @POST("ycinsideparking/aliAuthController/getBuyerIdByApp")
    Observable<HttpNewResult<String>> getBuyerId();
}
