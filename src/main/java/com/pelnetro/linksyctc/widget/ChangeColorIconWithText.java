/*
 * Draws a tab icon and its label twice, once in the hint colour and once in the primary colour,
 * with opposite opacities taken from one stored fraction. setIconAlpha() clamps that fraction and
 * redraws. onDraw() works out the icon size and position, and drawLayer() paints each coloured
 * copy.
 */
package com.pelnetro.linksyctc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelnetro.linksyctc.R;

/**
 * Bottom tab: icon ({@code android:src}) over a label ({@code android:text}), blended from grey to
 * the primary colour by {@link #setIconAlpha(float)} (0 idle, 1 selected), so tabs can fade while
 * the pager scrolls.
 */
public class ChangeColorIconWithText extends View {
    private final Drawable icon;
    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final int normalColor;
    private final int selectedColor;
    private final float density;
    /**
     * Selection fraction from 0 to 1. It starts at 0, so a new tab draws as idle.
     */
    private float alpha;

    public ChangeColorIconWithText(Context context) {
        this(context, null);
    }

    public ChangeColorIconWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        Drawable drawable = a.getDrawable(0);
        CharSequence label = a.getText(1);
        a.recycle();
        // mutate() gives this view its own drawable state, so the tint and alpha set while drawing
        // do not leak to other uses of the same resource.
        icon = drawable == null ? null : drawable.mutate();
        text = label == null ? "" : label.toString();
        density = getResources().getDisplayMetrics().density;
        normalColor = ContextCompat.getColor(context, R.color.text_hint);
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        // 12sp, scaled by the user's font size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIconAlpha(float alpha) {
        // Out-of-range values are clamped; for example, 1.3 becomes 1.
        this.alpha = Math.max(0f, Math.min(1f, alpha));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 64dp by 52dp, within whatever the parent allows.
        setMeasuredDimension(resolveSize((int) (64 * density), widthMeasureSpec),
                resolveSize((int) (52 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int gap = (int) (3 * density);
        // The icon is at most 24dp and shrinks to leave room for the label and three gaps. If the
        // view is too short, this reaches zero or below and the icon is skipped.
        int iconSize = icon == null ? 0 : Math.min((int) (24 * density), getHeight() - textBounds.height() - gap * 3);
        // Centres the icon, one gap and the text vertically as one block.
        int top = (getHeight() - iconSize - gap - textBounds.height()) / 2;
        // Cross-fade: at 0.4 the primary layer gets 102 and the grey layer 153, so the two always
        // sum to 255.
        int selectedAlpha = (int) (255 * alpha);
        drawLayer(canvas, normalColor, 255 - selectedAlpha, iconSize, top, gap);
        drawLayer(canvas, selectedColor, selectedAlpha, iconSize, top, gap);
    }

    private void drawLayer(Canvas canvas, int color, int layerAlpha, int iconSize, int top, int gap) {
        // A fully transparent layer is not drawn, so at 0 or 1 only one copy is painted.
        if (layerAlpha <= 0) {
            return;
        }
        if (icon != null && iconSize > 0) {
            int left = (getWidth() - iconSize) / 2;
            icon.setBounds(left, top, left + iconSize, top + iconSize);
            // SRC_IN keeps the icon's shape and replaces its colours with the layer colour.
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            icon.setAlpha(layerAlpha);
            icon.draw(canvas);
        }
        textPaint.setColor(color);
        textPaint.setAlpha(layerAlpha);
        // drawText takes a baseline, so the label's bottom sits one text height below the gap
        // under the icon.
        canvas.drawText(text, getWidth() / 2f, top + iconSize + gap + textBounds.height(), textPaint);
    }
}
