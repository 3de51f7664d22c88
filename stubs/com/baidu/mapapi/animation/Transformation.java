// Stand-in for the Baidu Map SDK (not served by any registry; map rendering is device work): a marker path through the given points.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.model.LatLng;

public class Transformation extends Animation {
    final LatLng[] points;

    public Transformation(LatLng... points) {
        this.points = points;
    }
}
