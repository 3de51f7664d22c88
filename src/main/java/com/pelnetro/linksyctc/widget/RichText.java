/*
 * Sets one compound drawable at a time and clears the other three sides.
 */
package com.pelnetro.linksyctc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * TextView with one compound drawable set by side: 1 left, 2 top, 3 right, 4 bottom.
 */
public class RichText extends AppCompatTextView {
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 4;

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawable(int side, int drawableRes) {
        Drawable d = ContextCompat.getDrawable(getContext(), drawableRes);
        // Bounds come from the drawable's intrinsic size. A side other than 1 to 4 clears all
        // four.
        setCompoundDrawablesWithIntrinsicBounds(side == LEFT ? d : null, side == TOP ? d : null,
                side == RIGHT ? d : null, side == BOTTOM ? d : null);
    }

    public void clearDrawables() {
        // Removes all four compound drawables, whichever side was set.
        setCompoundDrawables(null, null, null, null);
    }
}
