package com.pelnetro.linksyctc.adapter;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.park.ParkRecordNew;
import com.pelnetro.linksyctc.utils.DateUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * Adapter for the parking-record list. Each row shows the amount, stall code, formatted duration,
 * plate, lot name, entry time and a colored payment-status label. The plate row is hidden for
 * plates longer than 8 characters, and the stall-code row is shown only for type 1 records.
 */
public class ParkRecordAdapter extends BaseQuickAdapter<ParkRecordNew, BaseViewHolder> {

    private Map<String, Integer> extraMap;


    public ParkRecordAdapter(List<ParkRecordNew> record, Map<String, Integer> extraMap) {
        super(R.layout.item_park_record_new, record);
        this.extraMap = extraMap;
    }


    private void bindPayStatus(TextView tvState, ParkRecordNew record) {
        //1待缴费,2等待离场,3已完成
        switch (record.getPayStatus() ) {
            case 1:
                tvState.setText("待缴费");
                tvState.setTextColor(ToastUtils.getColor(R.color.state_red));
                ToastUtils.setCompoundDrawable(tvState, -1, R.drawable.arrow_right);
                break;

            case 2:
                tvState.setText("等待离场");
                tvState.setTextColor(ToastUtils.getColor(R.color.money_orange));
                ToastUtils.setCompoundDrawable(tvState, -1, R.drawable.arrow_right);
                break;

            case 3:
                tvState.setText("已完成");
                tvState.setTextColor(ToastUtils.getColor(R.color.status_green));
                ToastUtils.setCompoundDrawable(tvState, -1, R.drawable.arrow_right);
                break;


        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkRecordNew item) {
        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_park_name = helper.getView(R.id.tv_park_name);
        TextView tv_in_time = helper.getView(R.id.in_time);
        TableRow tb_plateNum = helper.getView(R.id.tb_plateNum);
        TextView tv_carno = helper.getView(R.id.tv_carno);
        TableRow tb_stallcode = helper.getView(R.id.tb_stallcode);
        //显示停车金额
        helper.setText(R.id.tv_park_use_money, item.getConsume() == null ? "" : item.getConsume());
        helper.setText(R.id.tv_berth_no, item.getStallCode());
        //显示停车时长
        helper.setText(R.id.tv_park_duration, DateUtils.formatParkingTime(item.getParkingTime()));
        tv_carno.setText(item.getPlateNum());
        // A 9-character plate hides the whole plate row, while 7- or 8-character plates stay
        // visible; a null plate would throw here.
        if (item.getPlateNum().length() > 8) {
            tb_plateNum.setVisibility(View.GONE);
        } else {
            tb_plateNum.setVisibility(View.VISIBLE);
            tv_carno.setText(item.getPlateNum());
        }
        tv_title.setText(item.getParkName());
        // The stall-code text was already set above, so this branch mostly changes the row's
        // visibility by record type.
        if (item.getType() == 1) {
            tb_stallcode.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_berth_no, item.getStallCode());
        } else {
            tb_stallcode.setVisibility(View.GONE);
        }
        tv_park_name.setText(item.getParkName());
        // The entry time is shown exactly as the record gives it, with no date formatting.
        tv_in_time.setText(item.getInTime());
        bindPayStatus(tv_state, item);
    }
}
