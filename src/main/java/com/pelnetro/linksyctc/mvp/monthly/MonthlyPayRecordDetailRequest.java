/*
 * Fetches the detail of one monthly purchase record from MonthlyApi.queryBuyMonthlyDetail.
 */
package com.pelnetro.linksyctc.mvp.monthly;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.MonthlyApi;
import com.pelnetro.linksyctc.entity.monthly.IdEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayRecordDetailInfo;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

public class MonthlyPayRecordDetailRequest {

    public Observable<HttpNewResult<MonthlyPayRecordDetailInfo>> getMonthlyPayRecordDetail(String orderId) {
        // The order id is wrapped in a new IdEntity, so callers pass only the string.
        return HttpNewHelper.getRetrofit().create(MonthlyApi.class)
                .queryBuyMonthlyDetail(new IdEntity(orderId));
    }
}
