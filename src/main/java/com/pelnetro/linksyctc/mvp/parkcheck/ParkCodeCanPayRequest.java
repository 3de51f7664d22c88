/*
 * Fetches the monthly rules for a park code through MonthlyApi.listMonthlyRules, the same call
 * that MonthlyCanPayRequest.getMonthlyCanPay makes. The result is MonthlyCanPayInfo inside an
 * HttpNewResult.
 */
package com.pelnetro.linksyctc.mvp.parkcheck;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.MonthlyApi;
import com.pelnetro.linksyctc.entity.monthly.MonthlyCanPayInfo;
import com.pelnetro.linksyctc.entity.monthly.ParkCodeEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

public class ParkCodeCanPayRequest {

    public Observable<HttpNewResult<MonthlyCanPayInfo>> getMonthlyCanPay(ParkCodeEntity parkCodeEntity) {
        return HttpNewHelper.getRetrofit().create(MonthlyApi.class).listMonthlyRules
                (parkCodeEntity);
    }
}
