/*
 * Loads, rotates and saves bitmaps; saving goes through BitmapSaver as JPEG at quality 100.
 */
package com.pelnetro.linksyctc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class ImageUtils {

    public static Bitmap loadBitmap(String path) {
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 顺时针旋转 degrees 度
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The output takes the bounds of the rotated image, so 90 or 270 degrees swaps width and
        // height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return new BitmapSaver().saveBitmap(bitmap, path, 100);
    }
}
