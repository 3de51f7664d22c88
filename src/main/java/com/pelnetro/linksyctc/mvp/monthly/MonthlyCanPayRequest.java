package com.pelnetro.linksyctc.mvp.monthly;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.MonthlyApi;
import com.pelnetro.linksyctc.entity.monthly.MonthlyCanPayInfo;
import com.pelnetro.linksyctc.entity.monthly.ParkCodeEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

public class MonthlyCanPayRequest {

    /**
     * The rules for the park code in parkCodeEntity come from MonthlyApi.listMonthlyRules;
     * ParkCodeCanPayRequest makes the same call.
     */
    public Observable<HttpNewResult<MonthlyCanPayInfo>> getMonthlyCanPay(ParkCodeEntity parkCodeEntity) {
        return HttpNewHelper.getRetrofit().create(MonthlyApi.class).listMonthlyRules(parkCodeEntity);
    }
}
