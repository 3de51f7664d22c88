/*
 * Starts the main screen with a GPS fix already set, then follows the home tab through a marker
 * tap, the park detail screen, the park list and its sort tabs, and the one-key park dialog.
 * Markers appear only after nearby parks load, so the test keeps tapping the marker's map position
 * until a detail screen starts.
 */
package com.pelnetro.linksyctc.activity;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.mvp.ui.activity.park.ParkDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab: nearby parks on the map, the park list, a park's detail, one-key park and navigation. */
public class HomeMapTest extends JobTest {

    @Test
    public void homeTabMarksNearbyParksListsDetailsAndNavigates() {
        NewMainActivity main = startMainAt(30.2700, 120.1650);
        MapView map = main.findViewById(R.id.map_view);
        Intent[] detail = new Intent[1];
        waitFor("P1003 marked on the map", () -> {
            // The tap sits inside the condition because the marker exists only once parks have
            // loaded; started() drops any other intents each round.
            tap(map, new LatLng(30.2721, 120.1637));
            detail[0] = started(ParkDetailActivity.class);
            return detail[0] != null;
        });
        ParkDetailActivity parkDetail = Robolectric.buildActivity(ParkDetailActivity.class, detail[0]).setup().get();
        waitFor("P1003's monthly rules", () -> texts(parkDetail).contains("夜间月卡"));
        assertTrue(texts(parkDetail).contains("武林广场地下停车场"));
        assertTrue(texts(parkDetail).contains("全天月卡"));

        main.findViewById(R.id.btn_park_list).performClick();
        NoTitleFragmentActivity list = Robolectric.buildActivity(NoTitleFragmentActivity.class,
                started(NoTitleFragmentActivity.class)).setup().get();
        waitFor("the nearby park list", () -> texts(list).contains("西湖文化广场停车场"));
        // At first the park named first in this assertion is listed ahead of the other; selecting
        // the third tab must swap their order.
        assertTrue(texts(list).indexOf("武林广场地下停车场") < texts(list).indexOf("西湖文化广场停车场"));
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        waitFor("the list sorted by price", () -> texts(list).indexOf("西湖文化广场停车场") < texts(list).indexOf("武林广场地下停车场"));

        main.findViewById(R.id.btn_onekey_park).performClick();
        Dialog oneKey = ShadowDialog.getLatestDialog();
        assertTrue(oneKey.isShowing());
        waitFor("the nearest park in the one-key banner", () -> texts(oneKey.getWindow().getDecorView()).contains("武林广场地下停车场"));
        oneKey.findViewById(R.id.btn_navi).performClick();
        // Checks only that navigation does not raise that toast; what it starts instead is not
        // checked.
        assertNotEquals("距离太近无法导航", ShadowToast.getTextOfLatestToast());
    }

    static NewMainActivity startMainAt(double lat, double lng) {
        // Coarse location is granted here in addition to the fine permission that locatedAt
        // grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        locatedAt(lat, lng);
        return Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    private static void tap(MapView map, LatLng at) {
        // Converts the park's coordinates to screen pixels through the map's own projection, so
        // the tap lands where the marker is drawn at the current zoom and centre.
        Point point = map.getMap().getProjection().toScreenLocation(at);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP is handed straight to the MapView's onTouchEvent, without going
        // through view dispatch, at 2 px above the projected point.
        map.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y - 2, 0));
    }
}
