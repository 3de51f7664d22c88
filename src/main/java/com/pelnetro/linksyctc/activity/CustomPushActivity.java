/*
 * Short-lived screen opened from a push message. It reads a GeTuiPushBean from the "push_data"
 * extra, routes once and finishes. A non-empty url takes priority and opens
 * WebViewPromotionActivity. Otherwise, type 8 with a monthly record id loads the monthly list and
 * finishes when the loader calls back, and every other type opens NewMainActivity. Missing push
 * data finishes at once, and this screen overrides the base portrait lock.
 */
package com.pelnetro.linksyctc.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelnetro.linksyctc.entity.monthly.MonthlyNoPay;
import com.pelnetro.linksyctc.entity.other.GeTuiPushBean;
import com.pelnetro.linksyctc.module.monthly.MonthlyListLoader;
import com.pelnetro.linksyctc.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.linksyctc.utils.StringUtils;

import java.util.ArrayList;

public class CustomPushActivity extends BaseActivity {
    private GeTuiPushBean pushData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPushData();
        handlePushData();
    }

    /**
     * The empty body replaces the base portrait lock, so this screen takes whatever orientation
     * the system gives it.
     */
    @Override
    protected void lockPortrait() {
        //不锁定屏幕方向
    }

    private void handlePushData() {
        if (pushData == null) {
            this.finish();
            return;
        }

        String url = pushData.getUrl();

        if (StringUtils.isNotEmpty(url)) {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            Intent intent = new Intent(this, WebViewPromotionActivity.class);
            intent.putExtra("html_string", url);
            intent.putExtra("isFromSplash", false);
            startActivity(intent);
            this.finish();
            return;
        }

        // Types 1, 3 and 10, like unlisted types, go to NewMainActivity.
        switch (pushData.getType()) {
            case 1:
            case 3:
                pushData.getParkRecordID();
                NewMainActivity.start(this);
                this.finish();
                break;
            case 8:
                String monthlyRecordId = pushData.getMonthlyRecordId();
                // An empty or missing monthly record id leaves nothing to load, so the screen just
                // closes.
                if(StringUtils.isNotEmpty(monthlyRecordId)){
                    openMonthlyRecord(monthlyRecordId);
                }else {
                    this.finish();
                }
                break;
            case 10:
            default:
                Intent intent = new Intent(this, NewMainActivity.class);
                startActivity(intent);
                this.finish();
                break;

        }
    }
    public void openMonthlyRecord( String latestMonthlyRecordId) {
        // finish runs only inside the callback, so this activity stays open until the loader
        // reports back, whatever list it returns.
        MonthlyListLoader.loadMonthlyList(this,latestMonthlyRecordId, new MonthlyListLoader.MonthlyCallback(){
            @Override
            public void onResult(ArrayList<MonthlyNoPay> monthlyNoPayArrayList) {
                finish();
            }
        });
    }

    private void loadPushData() {
        Intent intent = this.getIntent();
        // Null when the intent has no push_data extra; handlePushData treats that as nothing to do
        // and finishes.
        pushData = (GeTuiPushBean) intent.getSerializableExtra("push_data");
    }
}
