/*
 * Try-with-resources closes the stream on every path, and an IOException is logged and reported as
 * false.
 */
package com.pelnetro.linksyctc.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    /**
     * 以 JPEG 保存图片
     */
    public boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // quality runs from 0 to 100; compress returns false when the bitmap cannot be
            // encoded.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            LogUtils.error("saveBitmap: " + e);
            return false;
        }
    }
}
