/*
 * Names are IMG_ plus a millisecond timestamp plus .jpg, so they are unique only per millisecond;
 * getFile places them under context.getFilesDir().
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;

import java.io.File;

/**
 * 拍照图片文件：名称按时间生成，放在应用 files 目录
 */
public class ImageFileUtil {

    public static String newFileName() {
        return "IMG_" + DateUtils.formatNow("yyyyMMddHHmmssSSS") + ".jpg";
    }

    public static String createFileName() {
        return newFileName();
    }

    public static File getFile(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName);
    }
}
