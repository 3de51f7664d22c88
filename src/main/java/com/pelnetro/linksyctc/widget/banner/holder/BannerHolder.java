/*
 * Contract used by BannerView, which calls createView and then bindView with the same arguments
 * the first time it needs a page.
 */
package com.pelnetro.linksyctc.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills the page view for one banner item.
 */
public interface BannerHolder<T> {
    View createView(Context context, int position, T data);

    void bindView(Context context, int position, T data);
}
