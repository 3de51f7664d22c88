// Stand-in for the Baidu Map SDK (not served by any registry; map rendering is device work): a change to the map status.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(change.target != null ? change.target : current.target,
                Float.isNaN(change.zoom) ? current.zoom : change.zoom,
                change.targetScreen != null ? change.targetScreen : current.targetScreen);
    }
}
