/*
 * Shows one park passed in as a Parcelable under "park". The static fields are filled straight
 * from it. A request keyed by the park code and user id then asks for its monthly offers, and
 * showCanPay turns the answer into one text row per offer.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.park;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.monthly.MonthlyCanPayInfo;
import com.pelnetro.linksyctc.entity.monthly.ParkCodeEntity;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.mvp.contract.canpay.CanPayContract;
import com.pelnetro.linksyctc.mvp.presenter.park.ParkDetailPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.utils.UserUtils;

/**
 * 停车场详情: the park's stalls and fee, and its monthly rules from the server.
 */
public class ParkDetailActivity extends BaseMvpActivity implements CanPayContract.View {
    private LinearLayout llRules;

    public static void startParkDetailActivity(Context context, NearParkInfo.RowsBean park) {
        Intent intent = new Intent(context, ParkDetailActivity.class);
        intent.putExtra("park", park);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_park_detail;
    }

    @Override
    protected void initPage() {
        NearParkInfo.RowsBean park = getIntent().getParcelableExtra("park");
        ((TextView) findViewById(R.id.tv_park_name)).setText(park.getParkName());
        ((TextView) findViewById(R.id.tv_park_address)).setText(park.getAddress());
        ((TextView) findViewById(R.id.tv_park_num)).setText("空车位：" + park.getRestStall() + "/" + park.getTotalStall());
        ((TextView) findViewById(R.id.tv_park_fee)).setText(park.getFirstFee());
        ((TextView) findViewById(R.id.tv_instruction)).setText(park.getInstruction());
        llRules = findViewById(R.id.ll_rules);
        // The request body is the park code plus the current user's id.
        ParkCodeEntity entity = new ParkCodeEntity(park.getParkCode());
        entity.setUserId(UserUtils.getUserId(this));
        // The presenter answers through showCanPay, and the rules area stays empty until then.
        new ParkDetailPresenter(this).loadParkDetail(entity);
    }

    @Override
    public void showCanPay(MonthlyCanPayInfo canPayInfo) {
        // Cleared first so a repeated answer replaces the rows instead of adding to them.
        llRules.removeAllViews();
        // The day offer comes first, then each peak offer in server order. A null day name or a
        // null peak list skips that part.
        if (canPayInfo.getDayMonthlyName() != null) {
            addRule(canPayInfo.getDayMonthlyName(), canPayInfo.getDayFee());
        }
        if (canPayInfo.getPeakInfo() != null) {
            for (MonthlyCanPayInfo.PeakInfoBean peak : canPayInfo.getPeakInfo()) {
                addRule(peak.getPeakMonthlyName(), peak.getPeakFee());
            }
        }
    }

    private void addRule(String name, double fee) {
        // Inflated with llRules as parent but not attached, so the row gets the container's layout
        // params before addView.
        TextView rule = (TextView) getLayoutInflater().inflate(R.layout.item_park_detail_rule, llRules, false);
        // Each row reads the name, two spaces, ￥ and the fee as a double, e.g. a fee of 300 shows
        // "￥300.0".
        rule.setText(name + "  ￥" + fee);
        llRules.addView(rule);
    }
}
