/*
 * Sizes and clears the internal and external cache directories by walking their files recursively;
 * a null or missing directory counts as zero and is skipped.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存目录的大小与清除
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // The byte count is divided by 1024 twice, so 3,145,728 bytes shows as "3.0 M".
        return String.format(Locale.getDefault(), "%.1f M", size / 1024f / 1024f);
    }

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    /**
     * 删除目录下的内容，保留目录本身
     */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // A directory's children are deleted first because File.delete fails on a directory
            // that is not empty.
            delete(child);
            child.delete();
        }
    }
}
