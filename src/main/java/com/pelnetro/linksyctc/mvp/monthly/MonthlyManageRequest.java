/*
 * Loads the signed-in user's monthly list through MonthlyApi.listMyMonthly, reading the user id
 * from UserUtils for the given Context.
 */
package com.pelnetro.linksyctc.mvp.monthly;

import android.content.Context;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.MonthlyApi;
import com.pelnetro.linksyctc.entity.monthly.MonthlyManageInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.UserUtils;

import java.util.ArrayList;

public class MonthlyManageRequest {

    public Observable<HttpNewResult<ArrayList<MonthlyManageInfo>>> getMonthlyManageList(Context context) {
        String userId = UserUtils.getUserId(context);
        // When StringUtils.isEmpty reports no stored user id, no request is built and null is
        // returned, so callers must check for null before subscribing.
        if (StringUtils.isEmpty(userId)) {
            return null;
        } else {
            return HttpNewHelper.getRetrofit().create(MonthlyApi.class)
                    .listMyMonthly(new UserIdEntity(userId));
        }
    }
}
