// Stand-in for the Baidu Map search SDK (not served by any registry; POI search is server work): a result type the app only names.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
