/*
 * Shows nearby parking lots as banner pages inside a full-width dialog, each page with the lot's
 * details and a navigation button. The constructor keeps the lot list, the current position and
 * the host activity, builds the views, and only then sizes the window. Tapping a page opens the
 * lot's detail screen when the lot has a park code. Tapping a page's navigation button sends that
 * lot to navigateTo, which opens an AMap driving route from the current position unless the two
 * points are too close. The inner ParkBannerAdapter reads parks and calls navigateTo on the
 * enclosing dialog.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.NaviSetting;
import com.baidu.mapapi.model.LatLng;
import com.jakewharton.rxbinding2.view.RxView;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.mvp.ui.activity.park.ParkDetailActivity;
import com.pelnetro.linksyctc.utils.LocationUtils;
import com.pelnetro.linksyctc.utils.SpanBuilder;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.image.ImageLoaders;
import com.pelnetro.linksyctc.widget.banner.BannerView;
import com.pelnetro.linksyctc.widget.banner.holder.BannerHolder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class OneKeyParkDialog extends Dialog {
    private BannerView banner;
    private ArrayList<NearParkInfo.RowsBean> parks;
    private LatLng location;
    private Activity activity;

    public OneKeyParkDialog(Activity context, ArrayList<NearParkInfo.RowsBean> parks,
                            LatLng location) {
        super(context, R.style.custom_dialog);
        this.parks = parks;
        this.location = location;
        this.activity = context;
        initView(context);
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    private void initView(Context context) {
        setContentView(R.layout.dialog_onekey_park);
        banner = findViewById(R.id.bv_banner);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // The banner passes the tapped page position, which openParkDetail uses directly as an
        // index into parks.
        banner.setBannerPageClickListener((view, position) -> openParkDetail(context, view,
                position));
        banner.setPages(parks, new ParkBannerAdapter());
    }


    /**
     * A lot with a null or empty park code is skipped silently, so tapping its page does nothing.
     */
    private void openParkDetail(Context context, View view, int position) {
        NearParkInfo.RowsBean rowsBean = parks.get(position);
        if (!StringUtils.isEmpty(rowsBean.getParkCode())) {
            ParkDetailActivity.startParkDetailActivity(context, rowsBean);
        }
    }

    public void navigateTo(NearParkInfo.RowsBean data) {
        // The navigation SDK's privacy show and agree flags are set on every call, before the null
        // checks. They are therefore recorded even when no route opens.
        NaviSetting.updatePrivacyShow(activity, true, true);
        NaviSetting.updatePrivacyAgree(activity, true);
        if (data == null) {
            return;
        }
        if (location == null) {
            return;
        }

        View view = findViewById(R.id.btn_navi);
        double dis = LocationUtils.getDistance(location.latitude, location.longitude, data.getLat(),
                data.getLng());
        // The distance comes from LocationUtils.getDistance in its own units. Below 100, a toast
        // says the lot is too close to navigate and no route page opens.
        if (dis < 100) {
            ToastUtils.show("距离太近无法导航");
            view.setEnabled(true);
            return;
        }
        // The start and end points are rebuilt as AMap LatLng values from the raw coordinates. The
        // waypoint list stays empty, so the route has no stops between them.
        LatLng parkEnd = new LatLng(data.getLat(), data.getLng());
        Poi start = new Poi("当前位置", new com.amap.api.maps.model.LatLng(location.latitude,
                location.longitude), "");
        ArrayList<Poi> waypoints = new ArrayList<>();
        Poi end = new Poi(data.getParkName(), new com.amap.api.maps.model.LatLng(parkEnd.latitude,
                parkEnd.longitude), "");
        //组件参数配置对象AmapNaviPage
        AmapNaviParams params = new AmapNaviParams(start, waypoints, end, AmapNaviType.DRIVER,
                AmapPageType.ROUTE);
        AmapNaviPage.getInstance().showRouteActivity(activity, params, null);
    }

    /**
     * One instance is handed to the banner. Its view fields are overwritten each time
     * inflateItemView runs.
     */
    public class ParkBannerAdapter implements BannerHolder {
        private ImageView parkImage;
        private TextView nameView, addressView, numView, distanceView;
        private Button naviButton;

        @Override
        public void bindView(Context context, int position, Object data) {
            bindItem(context, position, (NearParkInfo.RowsBean) data);
        }

        @Override
        public View createView(Context context, int position, Object data) {
            return inflateItemView(context, position, (NearParkInfo.RowsBean) data);
        }

        public View inflateItemView(Context context, int position, NearParkInfo.RowsBean data) {
            View view = LayoutInflater.from(context).inflate(R.layout.pager_onekeypark, null);

            parkImage = view.findViewById(R.id.iv_park);
            nameView = view.findViewById(R.id.tv_park_name);
            addressView = view.findViewById(R.id.tv_park_address);
            numView = view.findViewById(R.id.tv_park_num);
            distanceView = view.findViewById(R.id.tv_park_distance);
            naviButton = view.findViewById(R.id.btn_navi);
            return view;
        }

        /**
         * Writes into the views stored by the latest inflateItemView, so it relies on createView
         * for the same page having run just before.
         */
        public void bindItem(Context context, int position, NearParkInfo.RowsBean data) {
            // An empty image address is passed, with the default park drawable as both the
            // placeholder and the error image.
            ImageLoaders.loadWithErrorAndPlaceholder(context, parkImage, "", R.drawable.bg_default_park, R.drawable.bg_default_park);
            nameView.setText(data.getParkName());
            addressView.setText(data.getAddress());
            // A rest-stall value of -1 hides the count row.
            if (data.getRestStall() == -1) {
                numView.setVisibility(View.GONE);
            }
            // Example: 12 free of 80 renders as the label, then 12 in the primary color at size
            // 18, then /80 in the secondary text color.
            numView.setText(SpanBuilder.create().append("总车位：")
                    .appendStyled(context, R.color.colorPrimary, data.getRestStall(), 18)
                    .appendColored(context, R.color.text_secondary, "/" + data.getTotalStall())
                    .build());
            // The distance is shown as given with km appended, so 1.2 becomes 1.2km.
            distanceView.setText(SpanBuilder.create().append("| ").appendColored(context, R.color.text_hint,
                    data.getDistance() + "km").build());

            // throttleFirst lets through only the first tap in each 3-second window, so repeated
            // taps cannot open several route pages.
            RxView.clicks(naviButton)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(o -> onNaviClick(position, o));
        }

        /**
         * Looks the lot up by the page position captured in bindItem rather than by the bound data
         * object.
         */
        private void onNaviClick(int position, Object o) throws Exception {
            navigateTo(parks.get(position));
        }
    }


}
