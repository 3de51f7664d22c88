// Stand-in for the Baidu Map SDK (not served by any registry; map rendering is device work): a marker kept by the map;
// no renderer plays its animation.
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private static final int DEFAULT_ICON_SIZE = 48;
    private final LatLng position;
    final BitmapDescriptor icon;
    final boolean draggable;
    private Animation animation;

    Marker(LatLng position, BitmapDescriptor icon, boolean draggable) {
        this.position = position;
        this.icon = icon;
        this.draggable = draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    int iconWidth() {
        return icon != null && icon.bitmap != null ? icon.bitmap.getWidth() : DEFAULT_ICON_SIZE;
    }

    int iconHeight() {
        return icon != null && icon.bitmap != null ? icon.bitmap.getHeight() : DEFAULT_ICON_SIZE;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
    }
}
