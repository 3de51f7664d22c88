/*
 * Text helpers for empty checks, money and decimal formatting, and opening links. The formatters
 * return their input, or an empty string for null money, when parsing fails instead of throwing.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelnetro.linksyctc.mvp.ui.activity.web.WebViewPromotionActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * 金额保留两位小数，如 12 -> "12.00"
     */
    public static String formatMoney(double money) {
        // DecimalFormat rounds HALF_EVEN by default, so 0.125 gives "0.12". The decimal separator
        // follows the default locale.
        return new DecimalFormat("0.00").format(money);
    }

    public static String formatMoney(String money) {
        try {
            // Example: "7.5" gives "7.50". Text that does not parse, such as "abc", comes back
            // unchanged, and null gives an empty string.
            return formatMoney(Double.parseDouble(money));
        } catch (Exception e) {
            return money == null ? "" : money;
        }
    }

    /**
     * 最多保留两位小数并去掉末尾的 0，如 "12.50" -> "12.5"
     */
    public static String formatDecimal(String number) {
        try {
            // Example: "3.456" rounds to 3.46. "10.00" strips to 1E+1, and toPlainString turns it
            // back into "10". Null or non-numeric input is returned as it was.
            return new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return number;
        }
    }

    /**
     * null 显示为空串
     */
    public static String formatText(String text) {
        return text == null ? "" : text;
    }

    /**
     * 打开链接：outside 为 true 时用系统浏览器，否则用应用内网页
     */
    public static void openUrl(Context context, String url, boolean outside) {
        if (outside) {
            // Throws ActivityNotFoundException when no app can handle the URL. A non-activity
            // context also needs FLAG_ACTIVITY_NEW_TASK, which is not set here.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            WebViewPromotionActivity.start(context, url);
        }
    }
}
