/*
 * Renders each MonthlyPayRecordInfo as an order row showing "park － card name", the start and end
 * times and the plate. It then adds an order-state line whose state name and colour come from
 * CarStatusUtils.getMonthlyState for the record's status.
 */
package com.pelnetro.linksyctc.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayRecordInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyStateBean;
import com.pelnetro.linksyctc.utils.CarStatusUtils;

import java.util.List;

public class MonthlyOrderAdapter extends BaseQuickAdapter<MonthlyPayRecordInfo, BaseViewHolder> {

    public MonthlyOrderAdapter(List<MonthlyPayRecordInfo> data) {
        super(R.layout.item_monthly_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthlyPayRecordInfo item) {
        //设置月卡信息
        helper.setText(R.id.tvTitle, item.getParkName() + " － " + item.getMonthlyName());

        //设置起始时间
        helper.setText(R.id.tvStartTime, item.getBeginTime());
        //设置结束时间
        helper.setText(R.id.tvEndTime, item.getEndTime());
        //设置车牌号
        helper.setText(R.id.tvPlate, item.getPlateNum());

        //设置订单状态和颜色
        TextView tvOrderState = helper.getView(R.id.tvOrderState);
        // setText resets the label first, so the append below never stacks onto state text left in
        // a recycled row.
        tvOrderState.setText("订单状态: ");
        // The returned bean supplies the state text and a colour resource id, which
        // getResources().getColor resolves to an actual colour.
        MonthlyStateBean bean = CarStatusUtils.getMonthlyState(item.getStatus());
        SpannableString span = new SpannableString(bean.getStateName());
        // The colour covers the whole state name.
        span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(bean.getColor())), 0, bean.getStateName().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending the spanned text keeps its span, so only the state name is coloured and the
        // "订单状态: " label keeps the view's default colour.
        tvOrderState.append(span);
    }
}
