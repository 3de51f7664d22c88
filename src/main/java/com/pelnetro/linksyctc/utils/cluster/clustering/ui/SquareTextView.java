/*
 * Makes a TextView square by growing its shorter side to the length of the longer one during
 * measurement and keeping the difference. draw then shifts the canvas by half that difference so
 * the text sits centred in the larger box, which relies on onMeasure having run first to set the
 * offsets.
 */
package com.pelnetro.linksyctc.utils.cluster.clustering.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 方形 TextView，宽高均取较大一边的长度
 */
public class SquareTextView extends AppCompatTextView {

    /** 横向偏移 */
    private int horizontalOffset;
    /** 纵向偏移 */
    private int verticalOffset;

    public SquareTextView(Context context) {
        super(context);
        verticalOffset = 0;
        horizontalOffset = 0;
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        verticalOffset = 0;
        horizontalOffset = 0;
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        verticalOffset = 0;
        horizontalOffset = 0;
    }

    /**
     * 测量宽高，宽高均默认为更大一边的长度
     * @param widthMeasureSpec  宽度
     * @param heightMeasureSpec 高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures first so the natural text size is known before it is squared.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int max = Math.max(width, height);
        // Example: measured 40 wide by 20 high gives max 40 and verticalOffset 20, and equal sides
        // leave both offsets at zero.
        if (width > height) {
            verticalOffset = width - height;
            horizontalOffset = 0;
        } else {
            verticalOffset = 0;
            horizontalOffset = height - width;
        }

        setMeasuredDimension(max, max);
    }

    /**
     * 将内容居中绘制
     * @param canvas 画布
     */
    @Override
    public void draw(Canvas canvas) {
        // Integer division halves each offset, so an odd offset of 21 shifts the drawing by 10.
        canvas.translate(horizontalOffset / 2, verticalOffset / 2);
        super.draw(canvas);
    }
}
