/*
 * Shows monthly-card parks on two pages, recommended and recent, each a MonthlyListNewFragment
 * created with type 1 or 2, under tabs kept in step with the pager. Each edit to the search box
 * posts its full text as a MessageEvent over EventBus. A single location fix is saved and
 * announced with MonthlyListLocateEvent. Location starts in initPage before the fine-location
 * permission request, and onDestroy stops and detaches the helper that startLocation created.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.monthlycard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.common.CityData;
import com.pelnetro.linksyctc.entity.event.MonthlyListLocateEvent;
import com.pelnetro.linksyctc.entity.other.MessageEvent;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.mvp.ui.fragment.monthlycard.MonthlyListNewFragment;
import com.pelnetro.linksyctc.utils.LocationHelper2;
import com.pelnetro.linksyctc.utils.LocationUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 月卡列表
 */
public class MonthlyListNewActivity extends BaseMvpActivity implements TextWatcher {
    //返回
    private TextView backButton;
    //订单
    private TextView rightTitle;
    //搜索
    private EditText searchInput;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private LocationHelper2 locationHelper;
    private List<MonthlyListNewFragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private RxPermissions locationPermission;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MonthlyListNewActivity.class));
    }

    @Override
    protected void initPage() {
        setTranslucentStatusBar();
        locationPermission = new RxPermissions(this);
        initViews();
        //初始化定位
        startLocation();
        // The result only warns when permission is refused; the location helper was already
        // started above in either case.
        locationPermission.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtils.show(ToastUtils.getString(R.string.app_permissons_not_grant));
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initViews() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.vpContainer);
        backButton = findViewById(R.id.ib_title_left);
        rightTitle = findViewById(R.id.tv_title_right);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order list opens only when checkLoginValid(false) returns true.
                if (checkLoginValid(false)) {
                    MonthlyOrderListActivity.start(MonthlyListNewActivity.this);
                }
            }
        });

        searchInput = findViewById(R.id.etInput);
        searchInput.addTextChangedListener(this);
        tabLayout.addTab(tabLayout.newTab().setText("推荐"));
        tabLayout.addTab(tabLayout.newTab().setText("最近"));

        // Fragment order matches tab order: index 0 is type 1 under the first tab, and index 1 is
        // type 2 under the second.
        fragments.add(MonthlyListNewFragment.newInstance(1,new Bundle()));
        fragments.add(MonthlyListNewFragment.newInstance(2,new Bundle()));
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }

            // An empty destroyItem keeps each page's fragment in place when the pager lets that
            // page go, instead of removing it.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                //不销毁页面
            }
        };

        // Tab clicks move the pager here, and swipes move the tab through
        // TabLayoutOnPageChangeListener below, so the two stay in step.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationHelper and locationListener exist only after startLocation has run in initPage;
        // the helper is stopped before the listener is removed.
        locationHelper.stop();
        locationHelper.removeListener(locationListener);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change posts the whole current text, including an empty box after clearing.
        EventBus.getDefault().post(new MessageEvent(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_payment_list_new;
    }

    /**
     * Kept in a field so that onDestroy removes the same instance startLocation added.
     */
    private LocationListener locationListener;
    /**
     * Takes a single fix: it stops the helper on the first result, saves the position and city and
     * posts MonthlyListLocateEvent. It then shows city, district and street joined without separators.
     */
    private class LocationListener implements LocationHelper2.LocationResultListener {
        @Override
        public void onLocationResult(BDLocation location) {
            locationHelper.stop();
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            //保存
            LocationUtils.saveLocation(MonthlyListNewActivity.this, latLng);
            UserUtils.saveCity(MonthlyListNewActivity.this, new CityData(location.getLatitude(),
                    location.getLongitude(), location.getCityCode(), location.getCity()));
            EventBus.getDefault().post(new MonthlyListLocateEvent());
            ((TextView) findViewById(R.id.locationText)).setText(new StringBuffer("")
                    .append(location.getCity())
                    .append(location.getDistrict())
                    .append(location.getStreet())
                    .toString());
        }
    }
    private void startLocation() {
        // The listener is registered before the helper starts.
        locationListener = new LocationListener();
        locationHelper = new LocationHelper2(this);
        locationHelper.addListener(locationListener);
        locationHelper.start();
    }
}
