// Stand-in for the Baidu Map SDK (not served by any registry; map rendering is device work): gestures belong to the
// renderer this stand-in does not have, so the switches change nothing.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
