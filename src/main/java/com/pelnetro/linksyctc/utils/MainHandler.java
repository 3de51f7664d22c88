/*
 * Keeps one Handler bound to the main looper, created on first use, and uses it to show toasts
 * from any thread.
 */
package com.pelnetro.linksyctc.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class MainHandler {
    private static Handler handler;

    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void showToast(final String msg) {
        // Posting hands ToastUtils.show to the main thread; even when called on the main thread,
        // the toast appears only after the current message finishes.
        getHandler().post(() -> ToastUtils.show(msg));
    }
}
