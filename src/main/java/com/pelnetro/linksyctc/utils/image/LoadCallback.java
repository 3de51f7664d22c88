/*
 * Receives the loaded resource, and GlideImageLoader.loadBitmap passes it a Bitmap.
 */
package com.pelnetro.linksyctc.utils.image;

public interface LoadCallback<T> {
    void onLoaded(final T t);
}
