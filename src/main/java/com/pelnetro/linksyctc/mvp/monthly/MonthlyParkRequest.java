/*
 * Requests the monthly park list from MonthlyApi.listMonthlyParks. The filter entity is passed
 * through as given, and the returned Observable carries an HttpNewResult holding an ArrayList of
 * MonthlyParkNewInfo.
 */
package com.pelnetro.linksyctc.mvp.monthly;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.MonthlyApi;
import com.pelnetro.linksyctc.entity.monthly.MonthlyParkEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyParkNewInfo;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;

public class MonthlyParkRequest {

    public Observable<HttpNewResult<ArrayList<MonthlyParkNewInfo>>> getMonthlyParkList(
                                                                          MonthlyParkEntity monthlyParkEntity) {
        return HttpNewHelper.getRetrofit().create(MonthlyApi.class).listMonthlyParks
                (monthlyParkEntity);
    }
}
