/*
 * Shows each MonthlyManageInfo as a monthly-card row with the card name, the plate marked 专享 and
 * the expiry date, styled by the card's status. The row's pay button opens the renewal screen for
 * that card through MonthlyApplyForNewActivity.startRenew.
 */
package com.pelnetro.linksyctc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.monthly.MonthlyCanPayInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyManageInfo;
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthlyApplyForNewActivity;
import com.pelnetro.linksyctc.utils.DateUtils;

import java.util.List;

public class MonthlyCardAdapter extends BaseQuickAdapter<MonthlyManageInfo, BaseViewHolder> {

    public MonthlyCardAdapter(Context context, List<MonthlyManageInfo> data) {
        super(R.layout.item_month_card_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MonthlyManageInfo info) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvPlate = helper.getView(R.id.tvPlate);
        TextView tvDeathLine = helper.getView(R.id.tvDeathLine);

        helper.setText(R.id.tvTitle, info.getMonthlyName());
        helper.setText(R.id.tvPlate, info.getPlateNum() + " 专享");
        // The end time is reformatted from "yyyy-MM-dd HH:mm" to "yyyy-MM-dd", dropping hour and
        // minute before "有效期：" is prefixed.
        helper.setText(R.id.tvDeathLine, "有效期：" + DateUtils.convertFormat(info.getEndTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd"));

        ImageView iv = helper.getView(R.id.ivCardBg);
        // Status 2 gets the mine_monthly_ls background with #EBB986 text, and every other status
        // value gets mine_monthly_hs with #D6D6D6. Both branches set the image and all three text
        // colours, so recycled rows never mix styles.
        if (info.getStatus() != 2) {
            iv.setImageResource(R.drawable.mine_monthly_hs);
            tvTitle.setTextColor(Color.parseColor("#D6D6D6"));
            tvPlate.setTextColor(Color.parseColor("#D6D6D6"));
            tvDeathLine.setTextColor(Color.parseColor("#D6D6D6"));
        } else {
            iv.setImageResource(R.drawable.mine_monthly_ls);
            tvTitle.setTextColor(Color.parseColor("#EBB986"));
            tvPlate.setTextColor(Color.parseColor("#EBB986"));
            tvDeathLine.setTextColor(Color.parseColor("#EBB986"));
        }


        // A new listener is attached on every bind, so the click always uses this row's info. The
        // parameter is final so the anonymous class can capture it.
        helper.getView(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the monthly id and name are copied into a new PeakInfoBean. The plate and
                // end time are passed to startRenew as separate arguments.
                MonthlyCanPayInfo.PeakInfoBean dataInfo = new MonthlyCanPayInfo.PeakInfoBean();
                dataInfo.setPeakMonthlyId(info.getMonthlyId());
                dataInfo.setPeakMonthlyName(info.getMonthlyName());
                MonthlyApplyForNewActivity.startRenew(mContext, dataInfo, info.getPlateNum(),
                        info.getEndTime());
            }
        });
    }
}
