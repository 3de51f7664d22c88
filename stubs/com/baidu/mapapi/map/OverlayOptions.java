// Stand-in for the Baidu Map SDK (not served by any registry; map rendering is device work): describes an overlay to add.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
