/*
 * Renders a bubble-shaped label onto a Bitmap. The constructor inflates the bubble layout and
 * keeps its RotationLayout and text child. Setters change the text, content view, style or
 * background on that one shared view tree. createBitmap then measures, lays out and draws the tree
 * onto a transparent bitmap, so each bitmap shows whatever was set last.
 */
package com.pelnetro.linksyctc.utils.cluster.clustering.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;

/**
 * 生成文字气泡图标
 */
public class TextBubble {
    /** 锚点 X */
    private float pivotX;
    /** 锚点 Y */
    private float pivotY;
    /** 旋转方向 */
    private int orientation;

    private final Context context;
    private ViewGroup bubbleView;
    private RotationLayout rotationLayout;
    private TextView textView;
    /** 内容的 View */
    private View contentView;

    public TextBubble(Context context) {
        pivotX = 0.5F;
        pivotY = 1.0F;
        this.context = context;
        bubbleView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.text_bubble, null);
        rotationLayout = (RotationLayout) bubbleView.getChildAt(0);
        textView = rotationLayout.findViewById(R.id.text);
        contentView = textView;

        setBubbleStyle(1);
    }

    /**
     * 创建带有文本的图片
     * @param text 文本
     * @return 图片
     */
    public Bitmap createBitmapWithText(String text) {
        if (textView != null) {
            // A fixed first line is placed above the given text, and when there is no TextView
            // nothing is set and the current content is drawn.
            textView.setText("停车场\n" + text);
        }
        return createBitmap();
    }

    /**
     * 将气泡布局绘制为 Bitmap
     * @return 图片
     */
    public Bitmap createBitmap() {
        // UNSPECIFIED with size 0 lets the detached bubble take its natural size, and the layout
        // call gives the children positions before draw.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bubbleView.measure(measureSpec, measureSpec);
        int width = bubbleView.getMeasuredWidth();
        int height = bubbleView.getMeasuredHeight();
        bubbleView.layout(0, 0, width, height);

        // Orientations 1 and 3 turn the content a quarter turn, so the sides swap: a 100 by 40
        // bubble needs a 40 by 100 bitmap.
        if (orientation == 1 || orientation == 3) {
            int t = width;
            width = height;
            height = t;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);

        // Bitmap 方向旋转
        switch (orientation) {
            case 0:
                break;
            case 1:
                // Rotating 90 degrees about the origin moves the content to negative x, so
                // shifting by the bitmap width first brings it back inside.
                canvas.translate(width, 0);
                canvas.rotate(90);
                break;
            case 2:
                canvas.rotate(180, width / 2, height / 2);
                break;
            default:
                // Any value other than 0 to 2 is treated as 270 degrees, and the shift by the
                // height keeps the rotated content inside the bitmap.
                canvas.translate(0, height);
                canvas.rotate(270);
                break;
        }

        bubbleView.draw(canvas);
        return bitmap;
    }

    /**
     * 设置自定义View
     * @param customView 内容View
     */
    public void setContentView(View customView) {
        // The old content is dropped and the text reference is looked up again, becoming null when
        // the new view has no TextView with that id.
        rotationLayout.removeAllViews();
        rotationLayout.addView(customView);
        contentView = customView;

        View textView = rotationLayout.findViewById(R.id.text);
        this.textView = null;
        if (textView instanceof TextView) {
            this.textView = (TextView) textView;
        }

        if (this.textView != null) {
            this.textView.setTextSize(12);
        }
    }

    /**
     * 设置文本样式
     * @param context 上下文
     * @param resid 资源id
     */
    public void applyTextAppearance(Context context, int resid) {
        if (textView != null) {
            textView.setTextAppearance(context, resid);
        }
    }

    /**
     * 设置文本样式
     * @param resid 资源 ID
     */
    public void setTextAppearance(int resid) {
        applyTextAppearance(context, resid);
    }

    /**
     * TextBubble 的样式配置
     * @param bubble 样式编号
     */
    public void setBubbleStyle(int bubble) {
        applyTextAppearance(context, getTextAppearanceStyle(bubble));
    }

    /**
     * 设置气泡背景
     * @param drawable 背景图
     */
    public void setBubbleBackground(Drawable drawable) {
        // The drawable's own padding becomes the bubble's padding, and clearing the background
        // also resets the padding to zero.
        bubbleView.setBackgroundDrawable(drawable);

        if (drawable != null) {
            Rect rect = new Rect();
            drawable.getPadding(rect);
            bubbleView.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        } else {
            bubbleView.setPadding(0, 0, 0, 0);
        }
    }


    private static int getTextAppearanceStyle(int bubbleStyle) {
        // Styles 3 through 7 select the light text appearance, and every other number, including
        // the constructor's 1, selects dark.
        switch (bubbleStyle) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return R.style.Bubble_TextAppearance_Light;

            default:
                return R.style.Bubble_TextAppearance_Dark;
        }
    }
}
