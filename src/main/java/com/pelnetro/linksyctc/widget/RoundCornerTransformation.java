/*
 * Glide bitmap transform that redraws the decoded image at its own size into a bitmap clipped to a
 * rounded rectangle. The bitmap comes from Glide's pool or is newly allocated as ARGB_8888. The
 * radius is converted from dp to pixels once at construction, and getId puts it into the cache key
 * so that different radii are cached separately.
 */
package com.pelnetro.linksyctc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation: the image with its corners rounded by the given radius in dp.
 */
public class RoundCornerTransformation extends BitmapTransformation {
    /**
     * Corner radius in pixels, equal to dp times display density; for example, 8dp at density 2.0
     * gives 16px.
     */
    private final float radius;

    public RoundCornerTransformation(Context context, int radiusDp) {
        super(context);
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Reuses a pooled bitmap when one of exactly this size and config is free; otherwise a new
        // one is allocated below.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader maps source pixels 1:1 into the rectangle; because the rectangle equals
        // the source size, no edge pixels get stretched.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The class name followed by the radius, such as the name plus "16.0" for a 16px radius.
        return getClass().getName() + radius;
    }
}
