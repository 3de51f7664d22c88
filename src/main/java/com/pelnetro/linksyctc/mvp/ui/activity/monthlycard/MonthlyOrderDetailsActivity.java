/*
 * Shows a single monthly-card order. The pay record passed in the intent fills the title and
 * status at once, while the presenter's detail answer fills price, length, dates, plate, order
 * number and payment fields through showPayRecordDetail.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.monthlycard;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayRecordDetailInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayRecordInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyStateBean;
import com.pelnetro.linksyctc.mvp.contract.monthly.MonthlyPayRecordDetailContract;
import com.pelnetro.linksyctc.mvp.presenter.monthly.MonthlyPayRecordDetailPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.utils.CarStatusUtils;

/**
 * 月卡订单详情
 */
public class MonthlyOrderDetailsActivity extends BaseMvpActivity implements MonthlyPayRecordDetailContract.View {
    private MonthlyPayRecordDetailPresenter presenter;
    private MonthlyPayRecordInfo payRecord;
    private MonthlyPayRecordDetailInfo detailInfo;

    public static void start(Context context, MonthlyPayRecordInfo bean) {
        Intent intent = new Intent(context, MonthlyOrderDetailsActivity.class);
        intent.putExtra("extra_bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        setStatusBarColor(R.color.white);
        presenter = new MonthlyPayRecordDetailPresenter(this);
        //数据刷新
        loadDetails();
    }

    private void loadDetails() {
        payRecord = getIntent().getParcelableExtra("extra_bean");
        // The request goes out before the header is filled; its answer lands in
        // showPayRecordDetail, so the header doesn't wait for it.
        presenter.loadPayRecordDetail(payRecord.getId());

        setTextById(R.id.tvName, payRecord.getParkName() + "-" + payRecord.getMonthlyName());
        //刷新状态相关的UI
        TextView stateTextView = findViewById(R.id.tvOrderState);
        // CarStatusUtils maps the record's status to a name and a color resource for the status
        // text.
        final MonthlyStateBean stateDetail = CarStatusUtils.getState(payRecord.getStatus());
        stateTextView.setText(stateDetail.getStateName());
        stateTextView.setTextColor(getResources().getColor(stateDetail.getColor()));
    }

    private void setTextById(int id, String data) {
        ((TextView) findViewById(id)).setText(data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the window background is set to white each time the page
        // returns.
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    @Override
    public void showPayRecordDetail(MonthlyPayRecordDetailInfo detailInfo) {
        this.detailInfo = detailInfo;

        setTextById(R.id.tvPrice, detailInfo.getFee() + "元");
        setTextById(R.id.tvMonthlyTime, detailInfo.getValidTime() + "天");
        setTextById(R.id.tvStartTime, detailInfo.getBeginTime());
        setTextById(R.id.tvEndTime, detailInfo.getEndTime());
        setTextById(R.id.tvRuleTime, CarStatusUtils.parse(detailInfo.getServerTime()));
        setTextById(R.id.tvPlateNum, detailInfo.getPlateNum());
        setTextById(R.id.tvOrderNum, detailInfo.getOrderCode());
        setTextById(R.id.tvPayChannel, detailInfo.getPayChannel());
        // Null and empty pay times both show a blank field, so a null never reaches setText.
        if (detailInfo.getPayTime() == null || detailInfo.getPayTime().equals("")) {
            setTextById(R.id.tvPayTime, "");
        } else {
            setTextById(R.id.tvPayTime, detailInfo.getPayTime());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_order_details;
    }

}
