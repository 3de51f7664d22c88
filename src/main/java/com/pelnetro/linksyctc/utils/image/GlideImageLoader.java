package com.pelnetro.linksyctc.utils.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.i_2;
import com.pelnetro.linksyctc.widget.CircleCropTransformation;
import com.pelnetro.linksyctc.widget.RoundCornerTransformation;

/**
 * Glide-backed ImageLoader. Every method returns without loading when the context is null or a
 * destroyed Activity. Any exception while building the request is dropped, so the view stays as it
 * was and the caller is not told.
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public <T> void loadWithOptions(Context context, ImageView imageView, T imageUri, final ImageOptions options) {
        // The activity is dead, please exit the load the image.
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            com.bumptech.glide.d_2<T> requestBuilder = i_2.b(context).a(imageUri);
            applyOptions(context, requestBuilder, options);
            requestBuilder.a(imageView);
        } catch (Exception e) {

        }
    }

    @Override
    public <T> void load(Context context, ImageView imageView, T imageUri) {
        // The activity is dead, please exit the load the image.
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            // Only String sources ending in a lowercase ".gif" take the first branch. Uri, File or
            // ".GIF" sources use the plain request.
            if (imageUri instanceof String && ((String) imageUri).endsWith(".gif")) {
                i_2.b(context)
                        .a(imageUri)
                        .k()
                        .a(com.bumptech.glide.load.b.b_2.SOURCE)
                        .a(imageView);
            } else {
                i_2.b(context)
                        .a(imageUri)
                        .a(imageView);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public <T> void loadWithPlaceholder(Context context, ImageView imageView, T imageUri, int placeholderId) {
        // The activity is dead, please exit the load the image.
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            com.bumptech.glide.d_2<T> requestBuilder = i_2.b(context)
                    .a(imageUri);
            // Zero means no placeholder.
            if (placeholderId != 0) {
                requestBuilder.b(placeholderId);
            }
            requestBuilder.a(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public <T> void loadWithSize(Context context, ImageView imageView, T imageUri, int resizeX, int resizeY) {
        // The activity is dead, please exit the load the image.
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            com.bumptech.glide.d_2<T> requestBuilder = i_2.b(context)
                    .a(imageUri);
            // Each size is applied only when non-zero, so one side can be set alone.
            if (resizeX != 0) {
                requestBuilder.a(resizeX);
            }
            if (resizeY != 0) {
                requestBuilder.b(resizeY);
            }
            requestBuilder.a(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public <T> void loadCircle(Context context, ImageView imageView, T imageUri) {
        // The activity is dead, please exit the load the image.
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            i_2.b(context)
                    .a(imageUri)
                    .a(new com.bumptech.glide.load.resource.bitmap.d_2[]{new CircleCropTransformation(context)})
                    .d()
                    .a(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * Not declared in ImageLoader, so ImageLoaders cannot reach it. Callers need a
     * GlideImageLoader reference.
     */
    public <T> void loadCircleWithPlaceholder(Context context, ImageView imageView, T imageUri, int defImage) {
        // The activity is dead, please exit the load the image.
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            i_2.b(context)
                    .a(imageUri)
                    .a(new com.bumptech.glide.load.resource.bitmap.d_2[]{new CircleCropTransformation(context)})
                    .d()
                    .b(defImage)
                    .a(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public <T> void loadBitmap(Context context, final ImageView imageView, T imageUri, int width, int height, final LoadCallback callback) {
        // The activity is dead, please exit the load the image.
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            // The width and height go to the target rather than the view. The ImageView may be
            // null when only the callback is wanted.
            i_2.b(context).a(imageUri).j().a(new com.bumptech.glide.g.b.g<Bitmap>(width, height) {

                @Override
                public void a(Bitmap resource, com.bumptech.glide.g.a.c_2<? super Bitmap> transition) {
                    if (imageView != null) {
                        imageView.setImageBitmap(resource);
                    }
                    // Runs after the view is updated, with the same bitmap.
                    if (callback != null) {
                        callback.onLoaded(resource);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * A null context counts as destroyed, and a non-Activity context never does. isDestroyed
     * exists only from API 17, so below that an Activity always counts as alive.
     */
    private boolean isActivityDestroyed(Context mContext) {
        if (mContext == null)
            return true;
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Zero, null and non-positive values in the options mean unset and leave the builder
     * unchanged.
     */
    private <T> void applyOptions(Context context, com.bumptech.glide.d_2<T> requestBuilder, ImageOptions options) {
        if (context == null || requestBuilder == null || options == null) {
            return;
        }

        // Override width
        int overrideWidth = options.getOverrideWidth();
        if (overrideWidth != 0) {
            requestBuilder.a(overrideWidth);
        }

        // Placeholder
        int placeholder = options.getPlaceholderRes();
        if (placeholder != 0) {
            requestBuilder.b(placeholder);
        }

        // Transform
        if (options.isTransformEnabled()) {
            int roundRadius = options.getCornerRadius();
            // A radius of 0 or less, including the default of -1, falls back to circle crop
            // whenever transforms are enabled.
            if (roundRadius > 0) {
                requestBuilder.a(new com.bumptech.glide.load.resource.bitmap.d_2[]{new RoundCornerTransformation(context, roundRadius)});
            } else {
                requestBuilder.a(new com.bumptech.glide.load.resource.bitmap.d_2[]{new CircleCropTransformation(context)});
            }
        }

        // Animate
        if (!options.isAnimate()) {
            requestBuilder.d();
        }

        // Thumbnail multiplier
        float multiplier = options.getThumbnailMultiplier();
        if (multiplier > 0.0f) {
            requestBuilder.a(multiplier);
        }

        // Scale type
        ScaleType scaleType = options.getScaleType();
        if (scaleType != null) {
            switch (scaleType) {
                case CENTER_CROP:
                    requestBuilder.a();
                    break;
                case FIT_CENTER:
                    requestBuilder.b();
                    break;
            }
        }
    }
}
