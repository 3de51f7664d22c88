/*
 * Implements the ImageLoader operations on top of Glide's request builder. Each method first asks
 * isActivityDestroyed and returns without loading for a null context or a destroyed Activity. It
 * then builds a request from Glide.with(context).load(imageUri), adds its extras and ends with
 * into, which starts the load. loadWithOptions turns an ImageOptions into builder calls through
 * applyOptions. Exceptions thrown while building the request are caught and ignored inside each
 * method.
 */
package com.pelnetro.linksyctc.utils.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelnetro.linksyctc.widget.CircleCropTransformation;
import com.pelnetro.linksyctc.widget.RoundCornerTransformation;

public class GlideImageLoader implements ImageLoader {
    @Override
    public <T> void loadWithOptions(Context context, ImageView imageView, T imageUri, final ImageOptions options) {
        // The activity is dead, please exit the load the image.
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            com.bumptech.glide.DrawableTypeRequest<T> requestBuilder = Glide.with(context).load(imageUri);
            // Options go on before into, because into starts the request with whatever the builder
            // holds at that moment.
            applyOptions(context, requestBuilder, options);
            requestBuilder.into(imageView);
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
            if (imageUri instanceof String && ((String) imageUri).endsWith(".gif")) {
                // Only String sources ending in lower-case .gif load as animated GIFs, and SOURCE
                // caching keeps their original bytes on disk; a Uri, a file or a name ending in
                // .GIF takes the ordinary path.
                Glide.with(context)
                        .load(imageUri)
                        .asGif()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(imageUri)
                        .into(imageView);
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
            com.bumptech.glide.DrawableTypeRequest<T> requestBuilder = Glide.with(context)
                    .load(imageUri);
            // A zero id means no placeholder, since 0 is never a valid resource id.
            if (placeholderId != 0) {
                requestBuilder.placeholder(placeholderId);
            }
            requestBuilder.into(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public <T> void loadWithErrorAndPlaceholder(Context context, ImageView imageView, T imageUri, int errorId, int placeholderId) {
        // The activity is dead, please exit the load the image.
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            com.bumptech.glide.DrawableTypeRequest<T> requestBuilder = Glide.with(context)
                    .load(imageUri);
            // Each image is applied only when non-zero, so either can be set alone.
            if (errorId != 0) {
                requestBuilder.error(errorId);
            }
            if (placeholderId != 0) {
                requestBuilder.placeholder(placeholderId);
            }
            requestBuilder.into(imageView);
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
            // Circle cropping is applied as a bitmap transform, and dontAnimate drops the fade so
            // the cropped image appears at once.
            Glide.with(context)
                    .load(imageUri)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(context)})
                    .dontAnimate()
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * Not declared in ImageLoader, so it is reachable only through a GlideImageLoader reference
     * and not through ImageLoaders. Unlike loadWithPlaceholder, it passes defImage on even when it
     * is 0.
     */
    public <T> void loadCircleWithPlaceholder(Context context, ImageView imageView, T imageUri, int defImage) {
        // The activity is dead, please exit the load the image.
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            Glide.with(context)
                    .load(imageUri)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(context)})
                    .dontAnimate()
                    .placeholder(defImage)
                    .into(imageView);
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
            // The bitmap is decoded at the given width and height through a SimpleTarget instead
            // of the view's own size, then handed to the view and the callback.
            Glide.with(context).load(imageUri).asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(width, height) {

                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                    // Either target may be null, and each is served only when present, the view
                    // before the callback.
                    if (imageView != null) {
                        imageView.setImageBitmap(resource);
                    }
                    if (callback != null) {
                        callback.onLoaded(resource);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Returns true for a null context and for an Activity whose isDestroyed reports true. That
     * check runs only on API 17 and later, where the method exists, and any context that is not an
     * Activity counts as alive.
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

    private <T> void applyOptions(Context context, com.bumptech.glide.DrawableTypeRequest<T> requestBuilder, ImageOptions options) {
        // Nothing is applied when any argument is null, which leaves Glide's defaults.
        if (context == null || requestBuilder == null || options == null) {
            return;
        }

        // Override width
        int overrideWidth = options.getOverrideWidth();
        // A zero width means not set, and otherwise only the width is fixed while SIZE_ORIGINAL
        // keeps the source height.
        if (overrideWidth != 0) {
            requestBuilder.override(overrideWidth, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
        }

        // Placeholder
        int placeholder = options.getPlaceholderRes();
        if (placeholder != 0) {
            requestBuilder.placeholder(placeholder);
        }

        // Transform
        if (options.isTransformEnabled()) {
            int roundRadius = options.getCornerRadius();
            if (roundRadius > 0) {
                requestBuilder.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundCornerTransformation(context, roundRadius)});
            } else {
                requestBuilder.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(context)});
            }
        }

        // Animate
        if (!options.isAnimate()) {
            requestBuilder.dontAnimate();
        }

        // Thumbnail multiplier
        float multiplier = options.getThumbnailMultiplier();
        // A multiplier such as 0.25 also loads a quarter-size version shown until the full image
        // arrives, and 0 skips it.
        if (multiplier > 0.0f) {
            requestBuilder.thumbnail(multiplier);
        }

        // Scale type
        ScaleType scaleType = options.getScaleType();
        if (scaleType != null) {
            // A null scale type leaves the builder's scaling untouched.
            switch (scaleType) {
                case CENTER_CROP:
                    requestBuilder.centerCrop();
                    break;
                case FIT_CENTER:
                    requestBuilder.fitCenter();
                    break;
            }
        }
    }
}
