package com.pelnetro.linksyctc.mvp.monthly;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.MonthlyApi;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayRecordInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;

public class MonthlyPayRecordRequest {

    /**
     * Returns null instead of a request when the entity has no user id; callers must check the
     * result.
     */
    public Observable<HttpNewResult<ArrayList<MonthlyPayRecordInfo>>> getMonthlyPayRecordList(
                                                                           UserIdEntity userIdEntity) {
        // Only a null id is refused here; an empty one is still sent, and userIdEntity itself must
        // not be null.
        if (userIdEntity.getUserId() == null) {
            return null;
        } else {
            return HttpNewHelper.getRetrofit().create(MonthlyApi.class)
                    .listBuyMonthlyRecords(userIdEntity);
        }
    }
}
