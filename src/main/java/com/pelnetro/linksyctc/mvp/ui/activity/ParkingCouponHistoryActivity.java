/*
 * Shows the parking coupon history as a tabbed pager with a single "used" tab. onCreate builds the
 * fragment array from the intent's "extra_data" parcelable before calling setupPager, because the
 * adapter reads that array for its page count and pages.
 */
package com.pelnetro.linksyctc.mvp.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.BaseActivity;
import com.pelnetro.linksyctc.mvp.ui.fragment.ParkingCouponHistoryFragment;
import com.pelnetro.linksyctc.widget.PagerTab;

/**
 * 停车券记录:已使用
 */
public class ParkingCouponHistoryActivity extends BaseActivity {
    public static String couponResultExtra = "RESULT_PARCELABLE_COUPON";

    /**
     * Titles are indexed in step with fragments, so both arrays must keep the same length or
     * getPageTitle fails for the extra position.
     */
    private final String[] tabTitles = {"已使用"};
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packing_coupon_history);
        setStatusBarColor(R.color.white);

        // The single fragment gets the fixed argument 4 plus whatever parcelable arrived under
        // "extra_data", passed through as is even when absent.
        fragments = new Fragment[]{
                ParkingCouponHistoryFragment.newInstance(4, getIntent().getParcelableExtra("extra_data")),
        };

        setupPager();
    }

    private void setupPager() {
        PagerTab pagerTab = findViewById(R.id.pt_tab);
        ViewPager viewPager = findViewById(R.id.vp_container);
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {

                return tabTitles[position];
            }
        };
        // The limit equals the page count, so every created page stays loaded instead of being
        // destroyed when off screen.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(pagerAdapter);
        // The tab strip is bound after the adapter is set, so it can read the page count and
        // titles.
        pagerTab.setViewPager(viewPager);
    }
}
