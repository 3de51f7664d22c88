/*
 * lastClickTime is static, so all callers share one one-second window, and every call, fast or
 * not, starts that window again.
 */
package com.pelnetro.linksyctc.utils;

/**
 * 防止重复点击
 */
public class ClickGuard {
    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * 距上次点击不足 1 秒时返回 true
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
