// Stand-in for the Baidu Map search SDK (not served by any registry; POI search is server work): with no search service to ask,
// every search reports an empty result to the listener. As the SDK does, an in-city search without a city or keyword is refused.
package com.baidu.mapapi.search.poi;

import java.util.ArrayList;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return report();
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.city == null || option.keyword == null) {
            throw new IllegalArgumentException("BDMapSDKException: option or city or keyworld can not be null");
        }
        return report();
    }

    /**
     * The listener runs before the search method returns, on the caller's thread; the SDK calls
     * back later, once its server answers.
     */
    private boolean report() {
        if (listener != null) {
            listener.onGetPoiResult(new PoiResult(new ArrayList<>()));
        }
        return listener != null;
    }

    public void destroy() {
        listener = null;
    }
}
