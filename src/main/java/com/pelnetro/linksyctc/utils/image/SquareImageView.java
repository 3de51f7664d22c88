/*
 * Measures with the width spec for both sides, so the height follows the width limit and the
 * parent's height limit is ignored. A parent giving exactly 120 px of width makes the view 120 px
 * tall as well.
 */
package com.pelnetro.linksyctc.utils.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 强制让宽和高一致
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
