/*
 * Fetches the current user's plate list in one request and hands it straight to a card view. The
 * user id comes from preferences, and the result arrives on the main thread through
 * RxSchedulers.io_main().
 */
package com.pelnetro.linksyctc.module.plate;

import android.content.Context;

import com.pelnetro.linksyctc.api.VehicleApi;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.utils.PrefUtils;
import com.pelnetro.linksyctc.widget.awesomecardview.CardView;

import java.util.ArrayList;

/**
 * Loads the user's plates from the server into the home card.
 */
public class PlateListLoader {
    public static void load(Context context, CardView cardView) {
        HttpNewHelper.getRetrofit().create(VehicleApi.class)
                .listPlateNums(new UserIdEntity(PrefUtils.getUserId(context)))
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ArrayList<PlateNewInfo>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<PlateNewInfo> plates) {
                        // Only success is overridden here, so on a failed request this method
                        // leaves the card's plates unchanged.
                        cardView.setPlates(plates);
                    }
                });
    }
}
