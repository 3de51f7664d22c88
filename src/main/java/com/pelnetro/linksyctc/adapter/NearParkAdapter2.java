package com.pelnetro.linksyctc.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.NaviSetting;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.mvp.ui.activity.park.ParkDetailActivity;
import com.pelnetro.linksyctc.utils.CarStatusUtils;
import com.pelnetro.linksyctc.utils.LocationUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;

import java.util.ArrayList;

/**
 * RecyclerView adapter for nearby parking lots. Each row shows the lot name, the charge-type text,
 * a first-price line, free and total stalls and the distance. Two tap areas either open
 * ParkDetailActivity for that row's item or start AMap driving-route planning from the current
 * location to the lot. Both click handlers read the adapter position at tap time, not at bind
 * time, so a recycled or shifted row acts on its current item.
 */
public class NearParkAdapter2 extends BaseQuickAdapter<NearParkInfo.RowsBean, BaseViewHolder> {

    private int primaryColor;

    private Activity activity;


    public NearParkAdapter2(Activity context) {
        // Starts with an empty list, so no rows appear until data is handed to the base adapter.
        super(R.layout.item_park_list, new ArrayList<NearParkInfo.RowsBean>());
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
        this.activity = context;
    }


    /**
     * 设置剩余车位数，负数按 0 显示
     *
     * @param tv_stallcount
     * @param item
     */
    private void setRestStallText(TextView tv_stallcount, NearParkInfo.RowsBean item) {
        // Negative counts such as -3 are shown as "0"; zero and positive values are shown as they
        // are.
        if (item.getRestStall() < 0) {
            tv_stallcount.setText(0 + "");
        } else {
            tv_stallcount.setText(item.getRestStall() + "");
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, NearParkInfo.RowsBean item) {
        if (item != null) {
            TextView tv_stallcount = helper.getView(R.id.tv_park_count);

            helper.setText(R.id.tv_park_name, item.getParkName());
            //设置停车场收费类型
            helper.setText(R.id.tv_park_type, CarStatusUtils.getParkTypeText(item.getType()));
            TextView describe = helper.getView(R.id.describe);
            // The price is chosen in this order: a non-empty firstFee; else the instruction text
            // before its first ASCII ';' or, if there is none, before the first full-width '；';
            // else "0.00". For example, the instruction "5;3 after 2h" shows 5.
            if (item.getFirstFee() != null && !item.getFirstFee().isEmpty()) {
                describe.setText(Html.fromHtml("<small>首价：</small>" + "<font color= '#0875EE'>" + item.getFirstFee() + "</font>" + "<small>元/小时</small>"));
            } else {
                if (item.getInstruction() != null && !item.getInstruction().isEmpty()) {
                    int semicolonIndex = item.getInstruction().indexOf(";");//得到分号的索引
                    // indexOf returns -1 when the character is absent. A full-width semicolon at
                    // index 0 fails the > 0 test and falls back to "0.00", but an ASCII ';' at
                    // index 0 shows an empty price.
                    if (semicolonIndex < 0) {
                        semicolonIndex = item.getInstruction().indexOf("；");
                        if (semicolonIndex > 0) {
                            describe.setText(Html.fromHtml("<small>首价：</small>" + "<font color= '#0875EE'>" + (item.getInstruction().substring(0, semicolonIndex)) + "</font>" + "<small>元/小时</small>"));
                        } else {
                            describe.setText(Html.fromHtml("<small>首价：</small>" + "<font color= '#0875EE'>" + "0.00" + "</font>" + "<small>元/小时</small>"));
                        }
                    } else {
                        describe.setText(Html.fromHtml("<small>首价：</small>" + "<font color= '#0875EE'>" + (item.getInstruction().substring(0, semicolonIndex)) + "</font>" + "<small>元/小时</small>"));
                    }
                } else {
                    describe.setText(Html.fromHtml("<small>首价：</small>" + "<font color= '#0875EE'>" + "0.00" + "</font>" + "<small>元/小时</small>"));
                }
            }
            setRestStallText(tv_stallcount, item);
            helper.setText(R.id.tv_park_total, "空位/共" + item.getTotalStall() + "车位");
            // The distance value is printed as given, with "km" added after it.
            helper.setText(R.id.tv_park_distance, item.getDistance()+"km");
            RelativeLayout rela_daohang = helper.getView(R.id.rela_daohang);
            // Listeners are set again on each bind and replace those of a recycled view. They
            // capture the holder, not a position, so the position is read when the tap happens.
            rela_daohang.setOnClickListener(v -> onNavigateClick(helper, v));
            RelativeLayout rela_up = helper.getView(R.id.rela_up);
            rela_up.setOnClickListener(v -> onDetailClick(helper, v));
        }
    }

    // A row being removed or rebound has no position, and its tap is dropped.
    private void onNavigateClick(BaseViewHolder helper, View view) {
        if (helper.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        startNavigation(helper.getAdapterPosition());
    }
    private void onDetailClick(BaseViewHolder helper, View view) {
        if (helper.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        ParkDetailActivity.startParkDetailActivity(mContext, getItem(helper.getAdapterPosition()));
    }
    /**
     * 调用导航
     *
     * @param position
     */
    private void startNavigation(int position) {
        // 是否需要弹出提示，传入false关闭弹窗
        NaviSetting.updatePrivacyShow(mContext, true, true);

        // 此方法传入true，会直接同意隐私协议不再提示，传入false，则每次开启导航是否提示隐私取决于上述方法的设置
        NaviSetting.updatePrivacyAgree(mContext, true);
        // A null entry in the list stops with a toast before any location lookup.
        if (mData.get(position) == null) {
            ToastUtils.show("加载数据失败，请返回重试");
            return;
        }
        LatLng start_latLng = LocationUtils.getCurrentLatLng(mContext);
        // Without a current location fix there is no start point, so navigation stops with a
        // toast.
        if (start_latLng == null) {
            ToastUtils.show("无当前定位，请返回定位");
            return;
        }
        double distance = LocationUtils.getDistance(start_latLng.latitude, start_latLng.longitude, mData.get(position).getLat(), mData.get(position).getLng());
        // Lots closer than 100 in the units getDistance returns are refused, so no route page
        // opens.
        if (distance < 100) {
            ToastUtils.show("距离太近无法导航");
            return;
        }
        // The lot's stored lat and lng are copied as they are into the AMap LatLng used for the
        // end Poi.
        final LatLng end_latLng = new LatLng(mData.get(position).getLat(), mData.get(position).getLng());
        // 构造导航起点
        Poi startPoint = new Poi("当前位置", new com.amap.api.maps.model.LatLng(start_latLng.latitude, start_latLng.longitude), "");
        // 途经点（无）
        ArrayList<Poi> waypoints = new ArrayList<Poi>();
        // 构造导航终点
        Poi endPoint = new Poi(mData.get(position).getAddress(), new com.amap.api.maps.model.LatLng(end_latLng.latitude, end_latLng.longitude), "");

        /***
         * 构造传入参数
         * 参数一：起点
         * 参数二：途径点
         * 参数三：终点
         */
        AmapNaviParams amapNaviParams = new AmapNaviParams(startPoint, waypoints, endPoint, AmapNaviType.DRIVER, AmapPageType.ROUTE);
        // Opens AMap's route page in driving mode with no waypoints and a null callback, so no
        // navigation events come back to this adapter.
        AmapNaviPage.getInstance().
                showRouteActivity(mContext, amapNaviParams, null);
    }
}
