// Stand-in for the Baidu Map SDK (not served by any registry; map rendering is device work): an overlay kept by the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
