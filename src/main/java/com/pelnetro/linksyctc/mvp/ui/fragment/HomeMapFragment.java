/*
 * Drives the home map from location to markers. On first lazy load it creates the presenter,
 * registers for EventBus and starts locating. The first fix is saved, stops locating and centres a
 * near-park request, whose rows are sorted and drawn as bubble markers, while markerParks maps
 * each marker back to its park. A search result re-centres the same request on the chosen place.
 * centerLatLng, userLatLng and parks are shared by the list, one-key and marker actions.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.NoTitleFragmentActivity;
import com.pelnetro.linksyctc.activity.SearchLocationActivity;
import com.pelnetro.linksyctc.entity.other.IntentDataEvent;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.fragment.LazyLoadFragment;
import com.pelnetro.linksyctc.module.map.MarkerAnimations;
import com.pelnetro.linksyctc.module.nearpark.model.NearParkCallback;
import com.pelnetro.linksyctc.module.nearpark.presenter.NearParkPresenter;
import com.pelnetro.linksyctc.module.nearpark.view.DistanceComparator;
import com.pelnetro.linksyctc.module.nearpark.view.NearParkView;
import com.pelnetro.linksyctc.mvp.ui.activity.park.ParkDetailActivity;
import com.pelnetro.linksyctc.mvp.ui.dialog.OneKeyParkDialog;
import com.pelnetro.linksyctc.mvp.ui.fragment.park.ParkListFragment;
import com.pelnetro.linksyctc.utils.LocationHelper;
import com.pelnetro.linksyctc.utils.LocationUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.cluster.clustering.ui.TextBubble;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页地图: the parks near the user (or near a searched place) as map markers, with the park list,
 * one-key park and search.
 */
public class HomeMapFragment extends LazyLoadFragment implements NearParkView, LocationHelper.LocationListener {
    /** NewMainActivity hands this request's result back as an IntentDataEvent. */
    private static final int REQUEST_SEARCH = 1;
    private MapView mapView;
    private BaiduMap baiduMap;
    private NearParkPresenter presenter;
    private LocationHelper locationHelper;
    private LatLng userLatLng;
    /**
     * Centre of the last park request, either the user's fix or a searched place; userLatLng
     * always stays the user's own position.
     */
    private LatLng centerLatLng;
    private final ArrayList<NearParkInfo.RowsBean> parks = new ArrayList<>();
    /**
     * Rebuilt together with the map overlays, so every key is a marker currently on the map.
     */
    private final Map<Marker, NearParkInfo.RowsBean> markerParks = new HashMap<>();

    public static HomeMapFragment newInstance() {
        return new HomeMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_map, container, false);
        mapView = view.findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        // Zoom 16 is applied again on every centred request, so the scale stays the same when the
        // centre moves.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        baiduMap.setOnMarkerClickListener(this::onMarkerClick);
        view.findViewById(R.id.tv_search).setOnClickListener(v -> openSearch(false));
        view.findViewById(R.id.iv_voice).setOnClickListener(v -> openSearch(true));
        view.findViewById(R.id.iv_location).setOnClickListener(v -> startLocation());
        view.findViewById(R.id.btn_park_list).setOnClickListener(v -> openParkList());
        view.findViewById(R.id.btn_onekey_park).setOnClickListener(v -> showOneKeyPark());
        return view;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // onLoad can run more than once. The null check keeps a single presenter and EventBus
        // registration, while locating restarts on every call. onDestroyView clears presenter, so
        // a new view registers again.
        if (presenter == null) {
            presenter = new NearParkPresenter(this);
            EventBus.getDefault().register(this);
        }
        startLocation();
    }

    private void startLocation() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper(getActivity());
            locationHelper.setLocationListener(this);
        }
        locationHelper.startLocation();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null || mapView == null) {
            return;
        }
        // Stopped on the first fix, so later fixes do not pull the map back to the user; the
        // location button starts it again.
        locationHelper.stopLocation();
        userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        LocationUtils.saveLocation(getActivity(), userLatLng);
        loadParks(userLatLng);
    }

    private void loadParks(LatLng center) {
        // Recorded before the request, so the park list opens on this centre even while the
        // request is still running.
        centerLatLng = center;
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(center).zoom(16).build()));
        showLoading();
        // Loading is shown here and hidden through the presenter in both outcomes, so a failure
        // never leaves the spinner up.
        presenter.requestNearPark(center, "2", "", new NearParkCallback() {
            @Override
            public void onLoadSuccess(NearParkInfo info) {
                presenter.hideLoading();
                showParks(info.getRows());
            }

            @Override
            public void onLoadFailed() {
                presenter.hideLoading();
            }
        });
    }

    private void showParks(ArrayList<NearParkInfo.RowsBean> rows) {
        // Cleared before adding, so a null rows value leaves an empty list and ends in the
        // no-parks toast.
        parks.clear();
        if (rows != null) {
            parks.addAll(rows);
        }
        // Sorted before the markers are drawn, so parks, and with it the list given to the one-key
        // dialog, keeps DistanceComparator order.
        Collections.sort(parks, new DistanceComparator());
        // The overlays and the marker map are cleared together, so no stale marker keeps pointing
        // at an old park.
        baiduMap.clear();
        markerParks.clear();
        // One bubble renderer serves every marker. Each icon shows the free-stall count, e.g. 5
        // free stalls reads "空位 5".
        TextBubble bubble = new TextBubble(getActivity());
        for (NearParkInfo.RowsBean park : parks) {
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(park.getLat(), park.getLng()))
                    .icon(BitmapDescriptorFactory.fromBitmap(bubble.createBitmapWithText("空位 " + park.getRestStall())));
            markerParks.put((Marker) baiduMap.addOverlay(options), park);
        }
        if (parks.isEmpty()) {
            ToastUtils.show("附近暂无停车场");
        }
    }

    private boolean onMarkerClick(Marker marker) {
        NearParkInfo.RowsBean park = markerParks.get(marker);
        if (park == null) {
            // Returns false for markers not in the map, so the map's own click handling still runs
            // for them.
            return false;
        }
        marker.setAnimation(MarkerAnimations.createBounceAnimation(baiduMap, marker.getPosition()));
        marker.startAnimation();
        ParkDetailActivity.startParkDetailActivity(getActivity(), park);
        return true;
    }

    private void openSearch(boolean useVoice) {
        Intent intent = new Intent(getActivity(), SearchLocationActivity.class);
        intent.putExtra("BOOL_USE_VOICE", useVoice);
        getActivity().startActivityForResult(intent, REQUEST_SEARCH);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchResult(IntentDataEvent event) {
        Intent data = event.getData();
        Parcelable result = data == null ? null : data.getParcelableExtra("PARCELABLE_SEARCH_RESULT");
        // Only a park result re-centres the map; any other result type or a missing extra is
        // ignored. The searched park becomes centerLatLng while userLatLng is kept.
        if (result instanceof NearParkInfo.RowsBean) {
            NearParkInfo.RowsBean park = (NearParkInfo.RowsBean) result;
            loadParks(new LatLng(park.getLat(), park.getLng()));
        }
    }

    private void openParkList() {
        // Prefers the last request's centre, e.g. a searched place, over the user's fix. With
        // neither yet, the user is told to wait.
        LatLng center = centerLatLng != null ? centerLatLng : userLatLng;
        if (center == null) {
            ToastUtils.show("正在定位，请稍后");
            return;
        }
        Intent intent = new Intent(getActivity(), NoTitleFragmentActivity.class);
        intent.putExtra("fragment_class", ParkListFragment.class);
        intent.putExtra("lat", center.latitude);
        intent.putExtra("lng", center.longitude);
        // The user's position is added only when known, so the list screen can get lat and lng
        // without user_lat and user_lng.
        if (userLatLng != null) {
            intent.putExtra("user_lat", userLatLng.latitude);
            intent.putExtra("user_lng", userLatLng.longitude);
        }
        startActivity(intent);
    }

    private void showOneKeyPark() {
        // Uses the parks of the last successful request, so after a search the choice is among
        // parks near the searched place; userLatLng may still be null.
        if (parks.isEmpty()) {
            ToastUtils.show("附近暂无停车场");
            return;
        }
        new OneKeyParkDialog(getActivity(), parks, userLatLng).show();
    }

    @Override
    public void hideNearParkLoading() {
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView gets the fragment's lifecycle forwarded: resume and pause here, destroy in
        // onDestroyView.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        EventBus.getDefault().unregister(this);
        presenter = null;
        mapView.onDestroy();
        // Nulled so that a location arriving after this is dropped by the check in
        // onReceiveLocation.
        mapView = null;
        super.onDestroyView();
    }
}
