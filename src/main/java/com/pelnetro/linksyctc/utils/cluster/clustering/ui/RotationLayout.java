/*
 * A FrameLayout with the three standard view constructors, so it can be inflated from XML; it adds
 * no behaviour of its own.
 */
package com.pelnetro.linksyctc.utils.cluster.clustering.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 气泡内容的容器；旋转由 TextBubble 绘制时处理
 */
public class RotationLayout extends FrameLayout {

    public RotationLayout(Context context) {
        super(context);
    }

    public RotationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotationLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
