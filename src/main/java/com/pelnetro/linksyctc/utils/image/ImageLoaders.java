/*
 * Offers static entry points for image loading and forwards each call unchanged to one shared
 * ImageLoader, created once when the class loads, so callers never hold a loader themselves.
 */
package com.pelnetro.linksyctc.utils.image;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoaders {
    private static ImageLoader loader;

    static {
        // The field is assigned only here, so every caller goes through a GlideImageLoader;
        // loadCircleWithPlaceholder is not forwarded because ImageLoader lacks it.
        loader = new GlideImageLoader();
    }


    public static <T> void loadWithOptions(Context context, ImageView imageView, T imageUri, final ImageOptions options) {
        loader.loadWithOptions(context, imageView, imageUri, options);
    }

    public static <T> void load(Context context, ImageView imageView, T imageUri) {
        loader.load(context, imageView, imageUri);
    }

    public static <T> void loadWithPlaceholder(Context context, ImageView imageView, T imageUri, int placeholderId) {
        loader.loadWithPlaceholder(context, imageView, imageUri, placeholderId);
    }

    public static <T> void loadWithErrorAndPlaceholder(Context context, ImageView imageView, T imageUri, int errorId, int placeholderId) {
        loader.loadWithErrorAndPlaceholder(context, imageView, imageUri, errorId, placeholderId);
    }

    public static <T> void loadCircle(Context context, ImageView imageView, T imageUri) {
        loader.loadCircle(context, imageView, imageUri);
    }

    public static <T> void loadBitmap(Context context, final ImageView imageView, T imageUri, int width, int height, final LoadCallback callback) {
        loader.loadBitmap(context, imageView, imageUri, width, height, callback);
    }
}
