/*
 * Hosts one record-list fragment under three state tabs. The fragment starts on state 1, and each
 * tab selection posts a RecordStateEvent, so the state changes without replacing the fragment.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.parkrecord;

import com.google.android.material.tabs.TabLayout;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.other.RecordStateEvent;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.mvp.ui.fragment.parkrecord.ParkRecordNewFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的停车记录: the record list by state (1 unpaid, 2 waiting to leave, 3 done).
 */
public class ParkRecordNewActivity extends BaseMvpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_park_record_new;
    }

    @Override
    protected void initPage() {
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("待缴费"));
        tabLayout.addTab(tabLayout.newTab().setText("等待离场"));
        tabLayout.addTab(tabLayout.newTab().setText("已完成"));
        // The listener is added after the tabs, so adding them posts nothing. Only a real
        // selection posts; tapping the current tab again does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions are zero-based, so positions 0, 1 and 2 map to states 1, 2 and 3.
                EventBus.getDefault().post(new RecordStateEvent(tab.getPosition() + 1));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        ParkRecordNewFragment fragment = ParkRecordNewFragment.newInstance(1, null);
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.llayout_fragment, fragment)
                .commit();
    }
}
