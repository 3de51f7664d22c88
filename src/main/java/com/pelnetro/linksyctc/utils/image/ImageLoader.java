package com.pelnetro.linksyctc.utils.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Source-agnostic image loading. T is handed straight to the backing loader, so any source type it
 * accepts can be passed.
 */
public interface ImageLoader {
    /**
     * Load image with ImageOptions
     * @param context context
     * @param imageView imageView
     * @param imageUri imageUri
     * @param options options
     */
    <T> void loadWithOptions(Context context, ImageView imageView, T imageUri, final ImageOptions options);

    /**
     * Load image into img
     * @param context context
     * @param imageView imageView
     * @param imageUri imageUri
     */
    <T> void load(Context context, ImageView imageView, T imageUri);

    /**
     * Load image with placeholder
     * @param context context
     * @param imageView imageView
     * @param imageUri imageUri
     * @param placeholderId placeholderId
     */
    <T> void loadWithPlaceholder(Context context, ImageView imageView, T imageUri, int placeholderId);

    /**
     * Load image with error and placeholder images
     * @param context context
     * @param imageView imageView
     * @param imageUri imageUri
     * @param errorId errorId
     * @param placeholderId placeholderId
     */
    <T> void loadWithErrorAndPlaceholder(Context context, ImageView imageView, T imageUri, int errorId, int placeholderId);

    /**
     * Load image to bitmap
     * @param context context
     * @param imageView imageView
     * @param imageUri imageUri
     * @param width width
     * @param height height
     * @param callback callback
     */
    <T> void loadBitmap(Context context, ImageView imageView, T imageUri, final int width, final int height, final LoadCallback callback);

    /**
     * Load image as a circle
     * @param context context
     * @param imageView imageView
     * @param imageUri imageUri
     */
    <T> void loadCircle(Context context, ImageView imageView, T imageUri);
}
