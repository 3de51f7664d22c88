/*
 * Lets the user pick a map position. Once fine-location access is granted, it takes one fix from
 * LocationHelper, centres the Baidu map on it and records the city; keyword searches in that city
 * then fill a list, and tapping a result recentres the map on it. The back button posts the chosen
 * point, address, adCode and street as a LocationEvent on EventBus and then finishes. Map view
 * lifecycle is forwarded from onResume, onPause and onDestroy, and every ACTION_DOWN on the window
 * passes a one-second rapid-touch filter.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.movecar;

import android.Manifest;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.adapter.MoveCarSearchAdapter;
import com.pelnetro.linksyctc.entity.other.LocationEvent;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.utils.LocationHelper;
import com.pelnetro.linksyctc.utils.LogUtils;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarLocationActivity extends BaseMvpActivity implements OnGetPoiSearchResultListener, LocationHelper.LocationListener {
    // 移动视角缩放等级（小区级别）
    private float zoomLevel = 18f;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.bt_search)
    Button btSearch;
    private LocationHelper locationHelper;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_re_loaction)
    TextView tvReLoaction;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private BaiduMap baiduMap;
    private BitmapDescriptor locationIcon;
    private UiSettings uiSettings;
    private double longitude;//经度
    private double latitude;//纬度
    private float direction;//方向角
    /**
     * Point sent back on exit. It is set by each location fix and by each picked search result, so
     * it holds whichever came last, and it stays null if neither has happened.
     */
    private  LatLng selectedLatLng;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_car_location;
    }

    @Override
    protected void initPage() {
        setStatusBarColor(R.color.white);
        //1创建geo实例
        poiSearch = PoiSearch.newInstance();
        //2监听检索回调
        poiSearch.setOnGetPoiSearchResultListener(this);
        initRecyclerView();
        initMap();
    }

    /**
     * 初始化recyclerview列表
     */

    private void initRecyclerView() {
        // The adapter wraps poiList itself, so onGetPoiResult refills that same list in place and
        // only has to notify the adapter.
        poiAdapter = new MoveCarSearchAdapter(poiList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(poiAdapter);


        poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
                PoiInfo poiInfo = poiList.get(position);
                // A result with no coordinates cannot be centred on, so the tap is ignored and the
                // list stays open.
                if (poiInfo.getLocation() == null) {
                    return;
                }
                //重新规划地图中心点,
                moveToPoi(poiInfo);
            }
        });
    }

    /**
     * 规划地址中心点
     *
     * @param poiInfo POI信息类
     */
    private void moveToPoi(PoiInfo poiInfo) {
        selectedLatLng=poiInfo.getLocation();
        // Clears overlays from the map before the location marker is moved onto the result.
        baiduMap.clear();
        rvList.setVisibility(View.GONE);

        // The my-location marker itself is moved onto the result instead of a separate marker
        // being added; accuracy 1 keeps its accuracy circle minimal.
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(1)
                .direction(direction)
                .latitude(poiInfo.getLocation().latitude)
                .longitude(poiInfo.getLocation().longitude)
                .build();
        baiduMap.setMyLocationData(locationData);
        //更改地图缩放级别
        MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();//构造地图状态
        //地图中心点=>当前定位点
        mapStatusBuilder.target(poiInfo.getLocation()).zoom(zoomLevel);
        //更改初始化状态信息
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build());
        //移动到当前位置
        baiduMap.animateMapStatus(mapStatusUpdate);
        // Both the search box and the address label show the result's name, and the label's text
        // is what the back button sends.
        etSearch.setText(poiInfo.getName());
        tvAddress.setText(poiInfo.getName());
    }

    /**
     * 初始化地图数据
     */
    private void initMap() {
        //拿到地图实例
        baiduMap = mMapView.getMap();
        //表明可以显示我的位置，小蓝点
        baiduMap.setMyLocationEnabled(true);
        //获取UI事件监听接口
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);//不允许俯瞰地图，以3D方式展示
        uiSettings.setRotateGesturesEnabled(false);//不允许旋转地图
        //设置个性化定位图标
        locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_personal_location);
        //定位模式，locationIcon：自定义Icon传入
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
                locationIcon));
        //设置初始缩放级别
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));

        // Location only starts once fine-location access is granted. On denial no fix ever
        // arrives, city stays null and the search button refuses to search.
        getRxPermissions().request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtils.show("定位权限未获取，无法获取当前位置");
                        return;
                    }
                    //开始定位
                    startLocating();
                });

    }

    /**
     * 开始定位
     */
    private void startLocating() {
        // Also reached from the re-locate button, which restarts the helper after
        // onReceiveLocation has stopped it.
        requestLocation();
    }

    /**
     * 请求位置
     */
    private void requestLocation() {
        // Created lazily on first request, so it stays null until permission is granted; onDestroy
        // checks for that.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this);
            locationHelper.setLocationListener(this);
        }
        locationHelper.startLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.bt_search, R.id.tv_re_loaction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //传递上一个界面的定位信息
                //1准备数据，传递参数
                LocationEvent event=new LocationEvent(selectedLatLng , tvAddress.getText().toString(), adCode, street);
                //2传递方发送
                EventBus.getDefault().post(event);
                finish();
                break;
            case R.id.bt_search:
                //点击搜索按钮，刷新列表
                if (StringUtils.isEmpty(etSearch.getText().toString())) {
                    return;
                }
                // The city comes from a fix; until one arrives there is no city to search in.
                if (city == null) {
                    ToastUtils.show("未获取到当前位置，无法搜索");
                    return;
                }
                rvList.setVisibility(View.VISIBLE);
                // cityLimit(false) lets results from outside the city appear. Only the first page
                // of at most 20 results is requested, and the answer arrives later in
                // onGetPoiResult.
                poiSearch.searchInCity(new PoiCitySearchOption()
                        .city(city)
                        .cityLimit(false)
                        .keyword(etSearch.getText().toString())
                        .pageCapacity(20)
                        .pageNum(0));
                break;
            case R.id.tv_re_loaction:
                startLocating();
                break;
            default:
                break;
        }
    }

    /**
     * These start empty and are overwritten only by each fix, so picking a search result does not
     * change them before they go into the LocationEvent.
     */
    private String adCode = "";
    private String street = "";

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix that arrives while the map view is not bound is dropped.
        if (location == null || mMapView == null)
            return;
        //获取经纬度
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        adCode = location.getAdCode();
        street = location.getStreet();

        //更新位置信息
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(0)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        // Unlike a picked result, a fix uses the reported radius as its accuracy and a fixed
        // direction of 0.
        baiduMap.setMyLocationData(locationData);

        //更改地图缩放级别
        MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();//构造地图状态
        LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        //地图中心点=>当前定位点
        mapStatusBuilder.target(currentLatLng).zoom(zoomLevel);
        //更改初始化状态信息
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build());
        //移动到当前位置
        baiduMap.animateMapStatus(mapStatusUpdate);
        String formatAddress = location.getAddrStr();
        tvAddress.setText(formatAddress);
        // The search box is cleared so it no longer shows a previously picked result's name.
        etSearch.setText("");
        //获取城市
        city = location.getCity();
        // A fix overrides any earlier picked result as the point returned on exit.
        selectedLatLng=currentLatLng;
        //定位完成后停止定位
        locationHelper.stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //百度地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        //停止定位（权限未获取时尚未创建定位实例）
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        // poiSearch is created in initPage, so it is released here unconditionally.
        poiSearch.destroy();
    }

    //3创建geo检索实例
    private PoiSearch poiSearch = null;
    /**
     * Backing list shared with the adapter; only onGetPoiResult changes it, and always by
     * replacing its whole contents.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    private MoveCarSearchAdapter poiAdapter;
    /**
     * Set from each fix; it is null until the first fix arrives, which the search button checks.
     */
    private String city;

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        LogUtils.info("onGetPoiResult() called with: poiResult = [" + poiResult + "]");
        //获取poi列表，index，并清空列表
        if (poiResult != null) {
            //数据来源，网络
            List<PoiInfo> allPoi = poiResult.getAllPoi();
            // When the result or its POI list is null, the earlier results are kept and the
            // adapter is still notified, so the list goes on showing them.
            if (allPoi != null) {
                poiList.clear();
                poiList.addAll(allPoi);
                LogUtils.debug(poiList.size() + "");
            }
        }
        //从请求结果中重新读取数据
        poiAdapter.notifyDataSetChanged();
    }

    /**
     * Only city searches are issued by this screen, so the detail and indoor callbacks have
     * nothing to handle.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }


    //防重复点击
    private long lastTouchTime = 0;
    /**
     * Threshold in milliseconds: a down event arriving within this time of the previous one is
     * swallowed.
     */
    private long touchIntervalMs = 1000;//两次点击间隔的时间戳距离不小于1s

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered, and at the activity level, so the limit applies to every
        // touch in the window, including map gestures and list taps.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isRapidTouch()) {
                return true;//拦截touch事件
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 当当前点击时间与上次点击时间间隔较小时就判定为连续高速点击
     */
    public boolean isRapidTouch() {
        //返回当前时间的毫秒值
        long currentTouchTime = System.currentTimeMillis();
        //如果当前时间与上次的差值不大于预先限定好的间隔，就不允许点击；每次都记录本次时间
        long intervalMs = currentTouchTime - lastTouchTime;
        // The time is recorded even for a rejected touch, so steady tapping stays blocked: downs
        // at t, t+600 and t+1200 ms give intervals of 600 and 600, and both are rejected. The
        // first touch passes because lastTouchTime starts at 0.
        lastTouchTime = currentTouchTime;
        return intervalMs <= touchIntervalMs;
    }
}
