/*
 * Reads the wall-clock time, so the value can jump if the device clock is changed.
 */
package com.pelnetro.linksyctc.utils;

public class TimeUtil {
    /**
     * 当前时间戳（毫秒）
     */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
}
