/*
 * Formats and parses date strings with SimpleDateFormat in the default locale, making a new
 * formatter on each call. String helpers such as compareTime and getSecondsBetween parse with the
 * default pattern first, then compare epoch milliseconds. Several methods only delegate to one
 * implementation.
 */
package com.pelnetro.linksyctc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具，默认格式 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String getCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    public static String format(Date date) {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * 解析失败时返回 null
     */
    public static Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String date) {
        // A string not in yyyy-MM-dd HH:mm:ss gives null, as parseDate does.
        return parseDate(date, DEFAULT_PATTERN);
    }

    /**
     * endTime - startTime 的秒数
     */
    public static long getSecondsBetween(String endTime, String startTime) {
        // Integer division truncates toward zero: 1,999 ms apart gives 1, and an end before the
        // start gives a negative count.
        return (parse(endTime).getTime() - parse(startTime).getTime()) / 1000;
    }

    /**
     * time 早于、等于、晚于 otherTime 时分别返回 -1、0、1
     */
    public static int compareTime(String time, String otherTime) {
        return Long.compare(parse(time).getTime(), parse(otherTime).getTime());
    }

    /**
     * endTime - startTime 的秒数
     */
    public static long getDiffSeconds(String endTime, String startTime) {
        return getSecondsBetween(endTime, startTime);
    }

    /**
     * 把 yyyy-MM-dd HH:mm:ss 时间转成 pattern 格式，无法解析时原样返回
     */
    public static String formatDate(String date, String pattern) {
        return convertFormat(date, DEFAULT_PATTERN, pattern);
    }

    public static String convertFormat(String date, String fromPattern, String toPattern) {
        Date d = date == null ? null : parseDate(date, fromPattern);
        // A null date, or one that does not match fromPattern, comes back as it was.
        return d == null ? date : new SimpleDateFormat(toPattern, Locale.getDefault()).format(d);
    }

    /**
     * start 到 end（含）的每一天，yyyy-MM-dd
     */
    public static List<String> getDateRange(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // A parse error in start or end is thrown to the caller as ParseException.
        calendar.setTime(format.parse(start));
        Date endDate = format.parse(end);
        List<String> days = new ArrayList<>();
        // The loop runs while the current day is not after end, so equal dates give one entry and
        // an end before the start gives an empty list.
        while (!calendar.getTime().after(endDate)) {
            days.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * 停车时长（秒）转文字，如 3900 -> "1小时5分钟"
     */
    public static String formatDuration(long seconds) {
        // Tracing 3900: days 0, hours 3900 % 86400 / 3600 = 1, minutes 3900 % 3600 / 60 = 5;
        // leftover seconds are dropped.
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        if (hours > 0) sb.append(hours).append("小时");
        // Minutes are always added, so 0 gives "0分钟" and 86400 gives "1天0分钟".
        sb.append(minutes).append("分钟");
        return sb.toString();
    }

    public static String formatParkingTime(long seconds) {
        return formatDuration(seconds);
    }
}
