// Stand-in for the Baidu location SDK (not served by any registry): hands on the fixes of Android's
// LocationManager (GPS and network providers that are enabled, last known fix first), with the address from Android's
// Geocoder when one is available. The last known fix is handed on from the main looper half a second
// after start(). Coordinates stay as Android gives them.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Without the location permission nothing is delivered. */
    public void start() {
        if (started || manager == null) {
            return;
        }
        started = true;
        try {
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                if (!LocationManager.GPS_PROVIDER.equals(provider) && !LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    continue;
                }
                // Updates are requested every second with no minimum distance. Baidu's client, by
                // contrast, locates only once by default unless its options set a scan span of at
                // least 1000 ms.
                manager.requestLocationUpdates(provider, 1000, 0, androidListener, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
            if (last != null) {
                // As from the SDK's service, the fix arrives a moment later on the main thread, not inside start().
                final Location known = last;
                new Handler(Looper.getMainLooper()).postDelayed(() -> deliver(known), 500);
            }
        } catch (SecurityException e) {
            stop();
        }
    }

    public void stop() {
        started = false;
        if (manager != null) {
            manager.removeUpdates(androidListener);
        }
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        BDLocation result = new BDLocation();
        result.latitude = location.getLatitude();
        result.longitude = location.getLongitude();
        result.radius = location.getAccuracy();
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(result.latitude, result.longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    result.addrStr = address.getAddressLine(0);
                    result.city = address.getLocality();
                    result.district = address.getSubLocality();
                    result.street = address.getThoroughfare();
                }
            } catch (IOException | IllegalArgumentException e) {
                // no address for this fix
            }
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(result);
        }
    }
}
