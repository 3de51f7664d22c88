/*
 * Relays every fix of one LocationClient to a list of listeners. The callback registered in the
 * constructor walks the current list on each fix, so listeners can be added or removed at any
 * time.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位工具类: hands every fix of the location client to each added listener.
 */
public class LocationHelper2 {
    private final LocationClient locationClient;
    /**
     * Listeners are called in the order they were added, and a listener added twice is called
     * twice; removeListener drops only the first copy.
     */
    private final List<LocationResultListener> listeners = new ArrayList<>();

    public LocationHelper2(Context context) {
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Walking a copy lets a listener add or remove listeners from inside its callback
                // without a ConcurrentModificationException; such changes apply from the next fix.
                for (LocationResultListener listener : new ArrayList<>(listeners)) {
                    listener.onLocationResult(location);
                }
            }
        });
    }

    public void addListener(LocationResultListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LocationResultListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        locationClient.start();
    }

    public void stop() {
        locationClient.stop();
    }

    public interface LocationResultListener {
        void onLocationResult(BDLocation location);
    }
}
