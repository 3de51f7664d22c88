/*
 * Maps the server's integer codes for sex, plate certification, park type and monthly-card status
 * to display text and colours, and formats plates and service times. Several public methods only
 * delegate to one implementation, so a change to formatPlateNum, parse or getMonthlyState reaches
 * all of their callers. addRuleViews fills a given container, and the coupon helpers pick and mark
 * the coupon with the largest amount.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.monthly.MonthlyStateBean;
import com.pelnetro.linksyctc.entity.park.CouponInfo;

import java.util.List;

/**
 * 车辆、订单、优惠券等状态的文字与格式
 */
public class CarStatusUtils {

    /**
     * 优惠券支付类型（见 ParkingCouponActivity：1 路内，2 停车场，其余为月卡）
     */
    public enum PayType {
        /**
         * This is the only constant, with value 3; codes 1 and 2 have no constant here.
         */
        MONTHLY_PAY(3);

        private final int value;

        PayType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static String getSexName(int sex) {
        // Any code other than 1 or 2 gives an empty string.
        return sex == 1 ? "男" : sex == 2 ? "女" : "";
    }

    /**
     * 车牌认证状态：1 未认证，2 审核中，3 已认证，4 认证失败
     */
    public static String getStatusText(int certStatus) {
        switch (certStatus) {
            case 2:
                return "审核中";
            case 3:
                return "已认证";
            case 4:
                return "认证失败";
            // Code 1 and every unknown code both read as not certified.
            default:
                return "未认证";
        }
    }

    /**
     * 停车场类型：1 路内，其余为停车场
     */
    public static String getParkTypeText(int type) {
        return type == 1 ? "路内停车" : "停车场";
    }

    /**
     * 省份与字母后加分隔点，如 "京A12345" -> "京A·12345"
     */
    public static String formatPlateNum(String plate) {
        // Null becomes "", and a plate of two characters or fewer comes back unchanged, so "京A"
        // gets no dot.
        if (plate == null || plate.length() <= 2) return plate == null ? "" : plate;
        return plate.substring(0, 2) + "·" + plate.substring(2);
    }

    public static String formatPlate(String plate) {
        return formatPlateNum(plate);
    }

    /**
     * 月卡服务时段 "08:00:00-20:00:00" -> "08:00-20:00"，为空表示全天
     */
    public static String parse(String serverTime) {
        if (StringUtils.isEmpty(serverTime)) return "全天";
        // Each HH:mm:ss keeps only its captured HH:mm group, so text already in HH:mm form passes
        // through unchanged.
        return serverTime.replaceAll("(\\d{2}:\\d{2}):\\d{2}", "$1");
    }

    public static String formatServerTime(String serverTime) {
        return parse(serverTime);
    }

    public static String formatTime(String serverTime) {
        return parse(serverTime);
    }

    /**
     * 月卡购买记录状态：1 生效中，2 未生效，3 已过期
     */
    public static MonthlyStateBean getMonthlyState(int status) {
        switch (status) {
            case 1:
                return new MonthlyStateBean("生效中", R.color.status_green);
            case 2:
                return new MonthlyStateBean("未生效", R.color.money_orange);
            case 3:
                return new MonthlyStateBean("已过期", R.color.text_hint);
            default:
                // Unknown codes use the same hint colour as expired cards.
                return new MonthlyStateBean("未知", R.color.text_hint);
        }
    }

    public static MonthlyStateBean getState(int status) {
        return getMonthlyState(status);
    }

    /**
     * 月卡规则，每行（换行或分号分隔）一个 TextView
     */
    public static void addRuleViews(Context context, LinearLayout container, String rule) {
        // Old rule views are removed first, so an empty rule leaves the container empty rather
        // than showing stale lines.
        container.removeAllViews();
        if (StringUtils.isEmpty(rule)) return;
        // Splits on newline, ASCII semicolon or full-width semicolon and skips blank pieces, so
        // "a;；b" gives two views.
        for (String line : rule.split("[\\n;；]")) {
            if (line.trim().isEmpty()) continue;
            TextView textView = new TextView(context);
            textView.setText(line.trim());
            // The size is in sp, the default unit of this setter.
            textView.setTextSize(13);
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            container.addView(textView);
        }
    }

    /**
     * 减免金额最大的优惠券，没有时为 null
     */
    public static CouponInfo getReductionAvailableCoupon(List<CouponInfo> coupons) {
        CouponInfo best = null;
        for (CouponInfo coupon : coupons) {
            // Strict greater-than keeps the first of several coupons with equal amounts; an empty
            // list returns null.
            if (best == null || coupon.getAmount() > best.getAmount()) best = coupon;
        }
        return best;
    }

    public static double getReductionAvailableCouponMoney(CouponInfo coupon) {
        return coupon == null ? 0 : coupon.getAmount();
    }

    public static void setSelectedCoupon(CouponInfo coupon) {
        // Only this coupon's flag is set; other coupons keep their current flags.
        if (coupon != null) coupon.setCheck(true);
    }
}
