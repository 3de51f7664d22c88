/*
 * Declares a View with one callback for a failed advertising load and one that takes the loaded
 * list.
 */
package com.pelnetro.linksyctc.mvp.contract;

import com.pelnetro.linksyctc.entity.advertising.AdvertisingInfo;

import java.util.ArrayList;

public interface AdvertisingContract {

    interface View {
        void onAdvertisingLoadFailed();

        void showAdvertising(ArrayList<AdvertisingInfo> advertisings);
    }
}
