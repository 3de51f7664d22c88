/*
 * Keeps the running Application in a static field, points AppConfig.imageCachePath at the cache
 * directory, and offers a shared thread pool for background work.
 */
package com.pelnetro.linksyctc.global;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GlobalApplication extends Application {
    /**
     * Null until onCreate runs.
     */
    private static GlobalApplication instance;
    /**
     * Cached pool: idle threads are reused and new ones are created on demand, so tasks never wait
     * in a queue for a free thread.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static GlobalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // For a cache directory <cache>, this yields <cache>/image/ with the trailing separator
        // that AppConfig requires.
        AppConfig.imageCachePath = new File(getCacheDir(), "image").getAbsolutePath() + File.separator;
    }

    public Context getContext() {
        return this;
    }

    /**
     * 后台任务（如车牌识别）使用的线程池
     */
    public Executor getExecutor() {
        return executor;
    }
}
