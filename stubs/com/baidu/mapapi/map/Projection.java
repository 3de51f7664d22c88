// Stand-in for the Baidu Map SDK (not served by any registry; map rendering is device work): Web Mercator projection of the
// current map status onto the map view (256-pixel world at zoom 0).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Uses a flat Web Mercator square around the status target; unlike the Baidu SDK's projection of
 * the drawn map, it ignores rotation and overlook.
 */
public class Projection {
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int screenX;
    private final int screenY;

    Projection(MapStatus status, int width, int height) {
        worldSize = 256 * Math.pow(2, status.zoom);
        LatLng target = status.target != null ? status.target : new LatLng(0, 0);
        centerX = x(target.longitude);
        centerY = y(target.latitude);
        screenX = status.targetScreen != null ? status.targetScreen.x : width / 2;
        screenY = status.targetScreen != null ? status.targetScreen.y : height / 2;
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(x(latLng.longitude) - centerX + screenX),
                (int) Math.round(y(latLng.latitude) - centerY + screenY));
    }

    public LatLng fromScreenLocation(Point point) {
        double wx = point.x - screenX + centerX;
        double wy = point.y - screenY + centerY;
        double longitude = wx / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize))));
        return new LatLng(latitude, longitude);
    }
}
