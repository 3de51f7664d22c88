/*
 * Callback for a tap on a banner page, given the page view and its index in the data list.
 */
package com.pelnetro.linksyctc.widget.banner;

import android.view.View;

public interface BannerPageClickListener {
    void onPageClick(View view, int position);
}
