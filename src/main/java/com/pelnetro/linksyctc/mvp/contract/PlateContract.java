package com.pelnetro.linksyctc.mvp.contract;

import com.pelnetro.linksyctc.entity.advertising.AdvertisingInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;

import java.util.ArrayList;
import java.util.List;

public interface PlateContract {

    interface View {
        void onAdvertisingLoadFailed();

        /**
         * onControlSent pairs the reply with the item position; showPlatePage passes it back too.
         */
        void onControlSent(String msg,int position);

        void showAdvertising(ArrayList<AdvertisingInfo> advertisings);

        void showPlates(List<PlateNewInfo> platesInfos);

        void showPlatePage(List<PlateNewInfo> platesInfos,int position);
    }
}
