/*
 * Fills each row of a selectable coupon list from a CouponInfo: validity range, amount, name,
 * applicable payment types and a check mark. The check mark appears only when the adapter was
 * built with a non-null CouponValidateExtra, and it then reflects the item's own isCheck flag, so
 * selection state lives in the CouponInfo objects rather than in the adapter.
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

public class CouponSelectAdapter extends BaseQuickAdapter<CouponInfo, BaseViewHolder> {
    private CouponValidateExtra validateExtra;

    public CouponSelectAdapter(CouponValidateExtra validateExtra) {
        super(R.layout.item_coupon_normal, new ArrayList<CouponInfo>());
        this.validateExtra = validateExtra;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfo item) {

        if (item == null){
            return;
        }

        ImageView ivCheck = helper.getView(R.id.ic_check);
        TextView tvName = helper.getView(R.id.tv_item_coupon_name);
        TextView tvCoupon = helper.getView(R.id.tv_item_coupon_count);

        // The date line shows the begin time, a tilde, then the end time.
        helper.setText(R.id.tv_item_coupon_deadline,item.getBeginTime() +" ~ "+item.getEndTime());

        // Payment-type keys are mapped to names and joined as in CouponHistoryAdapter; the one
        // character cut off at the end is the trailing comma added by the loop.
        if (StringUtils.isNotEmpty(item.getApplication())) {
            String[] payTypeKeys = item.getApplication().split(",");
            String application = "";
            for (String s : payTypeKeys) {
                application += AppConfig.payTypeNames.get(s) + ",";
            }
            helper.setText(R.id.tv_item_coupon_condition, application.substring(0, application.length() - 1));
        } else {
            helper.setText(R.id.tv_item_coupon_condition, "");
        }

        helper.getView(R.id.rl_root).setEnabled(true);
        tvName.setText(item.getCouponName());
        tvCoupon.setText("￥" + item.getAmount());
        // Without validation context the icon is GONE, so it takes no layout space.
        if (validateExtra != null) {

            if (item.isCheck()) {
                ivCheck.setImageResource(R.drawable.icon_coupon_check);
            } else {
                ivCheck.setImageResource(R.drawable.icon_coupon_uncheck);
            }

            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
        }


    }
}
