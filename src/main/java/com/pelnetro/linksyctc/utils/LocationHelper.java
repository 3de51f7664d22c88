/*
 * The callback is registered once in the constructor and reads locationListener on every fix, so
 * the listener can be set or replaced before or after startLocation.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * 定位工具类: hands every fix of the location client to the one listener set.
 */
public class LocationHelper {
    private final LocationClient locationClient;
    /**
     * Only one listener is held; setting another replaces it, and fixes that arrive while it is
     * null are dropped.
     */
    private LocationListener locationListener;

    public LocationHelper(Context context) {
        // Each helper owns its own client, so two helpers run two separate clients.
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (locationListener != null) {
                    locationListener.onReceiveLocation(location);
                }
            }
        });
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public void startLocation() {
        locationClient.start();
    }

    public void stopLocation() {
        locationClient.stop();
    }

    public interface LocationListener {
        void onReceiveLocation(BDLocation location);
    }
}
