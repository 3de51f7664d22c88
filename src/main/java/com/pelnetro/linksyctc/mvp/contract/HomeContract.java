/*
 * Declares the callbacks a home presenter uses to push plates and promotions to its view, with
 * onLoadEmpty as the shared fallback for promotions.
 */
package com.pelnetro.linksyctc.mvp.contract;

import com.pelnetro.linksyctc.entity.advertising.AdvertisingInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;

import java.util.ArrayList;
import java.util.List;

public interface HomeContract {

    interface HomeView {
        void showPlates(List<PlateNewInfo> list);

        void showActivities(ArrayList<AdvertisingInfo> infos);

        void onLoadEmpty();
    }
}
