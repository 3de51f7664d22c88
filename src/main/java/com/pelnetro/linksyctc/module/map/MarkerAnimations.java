/*
 * Builds a bounce animation for a Baidu map marker by lifting it 30 screen pixels and back.
 */
package com.pelnetro.linksyctc.module.map;

import android.graphics.Point;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

public class MarkerAnimations {



    public static Animation createBounceAnimation(BaiduMap baiduMap, LatLng markerCurrentLatLng) {

        //convert start point on screen
        Point markerPoint = baiduMap.getProjection().toScreenLocation(markerCurrentLatLng);

        //add height to translate upwards
        markerPoint.set(markerPoint.x, markerPoint.y - 30);

        //convert back to LatLng
        LatLng markerTo  = baiduMap.getProjection().fromScreenLocation(markerPoint);

        // Projecting to screen pixels and back gives a lift of the same on-screen size at every
        // zoom level; the transformation runs from the current position to the raised one and
        // back.
        Transformation transform = new Transformation(markerCurrentLatLng, markerTo, markerCurrentLatLng);
        transform.setDuration(500);
        // REVERSE with a repeat count of 3 replays the 500 ms pass in alternating direction; the
        // listener does nothing, and the animation is returned without being started.
        transform.setRepeatMode(Animation.RepeatMode.REVERSE);
        transform.setRepeatCount(3);
        transform.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onAnimationCancel() {

            }

            @Override
            public void onAnimationRepeat() {

            }
        });
        return transform;
    }
}
