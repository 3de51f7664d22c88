/*
 * Fills each row of a coupon history list from a CouponInfo: validity end date, amount, name, the
 * payment types the coupon applies to, and a status stamp. BaseQuickAdapter calls convert for each
 * row with a recycled holder, so every view the row uses is set again on each call rather than
 * left over from an earlier item.
 */
package com.pelnetro.linksyctc.module.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.CouponValidateExtra;
import com.pelnetro.linksyctc.entity.park.CouponInfo;
import com.pelnetro.linksyctc.global.AppConfig;
import com.pelnetro.linksyctc.utils.StringUtils;

import java.util.ArrayList;

public class CouponHistoryAdapter extends BaseQuickAdapter<CouponInfo, BaseViewHolder> {

    private CouponValidateExtra validateExtra;

    public CouponHistoryAdapter(CouponValidateExtra couponValidateExtra) {
        super(R.layout.item_coupon_normal_history, new ArrayList<CouponInfo>());
        this.validateExtra = couponValidateExtra;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CouponInfo item) {

        // Null entries in the list bind nothing.
        if (item == null) {
            return;
        }

        ImageView ivCheck = helper.getView(R.id.iv_status);
        TextView tvName = helper.getView(R.id.tv_item_coupon_name);
        TextView tvCoupon = helper.getView(R.id.tv_item_coupon_count);


        helper.setText(R.id.tv_item_coupon_deadline, "有效期至" + item.getEndTime());

        if (StringUtils.isNotEmpty(item.getApplication())) {
            // The application string is a comma-separated list of keys, each mapped to a display
            // name through AppConfig.payTypeNames; for keys "a,b" the loop builds "NameA,NameB,"
            // and the substring then drops the trailing comma.
            String[] payTypeKeys = item.getApplication().split(",");
            String application = "";

            for (String s : payTypeKeys) {
                application += AppConfig.payTypeNames.get(s) + ",";
            }

            helper.setText(R.id.tv_item_coupon_condition, application.substring(0, application.length() - 1));
        } else {
            helper.setText(R.id.tv_item_coupon_condition, "");
        }

        // Status 2 shows the used stamp; every other status shows the expired stamp.
        if (item.getCouponStatus() == 2) {
            ivCheck.setImageResource(R.drawable.icon_used);
        } else {
            ivCheck.setImageResource(R.drawable.iv_out_date);
        }

        View rootView = helper.getView(R.id.rl_root);
        rootView.setEnabled(true);

        tvName.setText(item.getCouponName());

        tvCoupon.setText("￥" + item.getAmount());

        rootView.setBackgroundResource(R.drawable.bg_coupon_outdate);

    }
}
