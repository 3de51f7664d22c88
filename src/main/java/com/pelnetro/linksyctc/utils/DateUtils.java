package com.pelnetro.linksyctc.utils;

/**
 * 比较 "yyyy-MM-dd HH:mm:ss" 格式的时间
 */
public class DateUtils {

    /**
     * time1 早于、等于、晚于 time2 时分别返回 -1、0、1
     */
    public static int compareTime(String time1, String time2) {
        return Long.compare(DateUtils2.parse(time1).getTime(), DateUtils2.parse(time2).getTime());
    }

    /**
     * time1 - time2 的秒数
     */
    public static long getDiffSeconds(String time1, String time2) {
        return DateUtils2.getSecondsBetween(time1, time2);
    }
}
