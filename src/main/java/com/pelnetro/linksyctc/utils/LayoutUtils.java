/*
 * Builds LinearLayout.LayoutParams in one static call; width and height are pixels or
 * MATCH_PARENT/WRAP_CONTENT.
 */
package com.pelnetro.linksyctc.utils;

import android.widget.LinearLayout;

public class LayoutUtils {

    public static LinearLayout.LayoutParams createLinearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }
}
