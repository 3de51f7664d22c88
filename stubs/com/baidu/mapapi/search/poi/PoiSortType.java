// Stand-in for the Baidu Map search SDK (not served by any registry; POI search is server work): result order.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
