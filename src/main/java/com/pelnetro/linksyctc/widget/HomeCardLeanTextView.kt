/*
 * A TextView drawn as a square with a colored diagonal band and its text rotated onto it.
 * onMeasure builds the band path from the measured text height and width, then forces a
 * width-by-width size. onDraw fills the band and draws the text rotated 45 degrees about the
 * center.
 */
package com.pelnetro.linksyctc.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/**
 * 卡片倾斜文字
 */
class HomeCardLeanTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        TextView(context, attrs, defStyleAttr) {
    private var mHeight: Int = 0
    private var angle = 45f
    private lateinit var mPath: Path
    private var color = Color.parseColor("#4187ff")
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    init {
        gravity = Gravity.CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mHeight = measuredHeight
        // With height 20 and width 100 the band runs through (-20,0), (20,0), (100,80) and
        // (100,120), straddling the top-left to bottom-right diagonal.
        mPath = createLeanPath(measuredHeight.toFloat(), measuredWidth.toFloat())
        setMeasuredDimension(measuredWidth, measuredWidth)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.run {
            save()

            // The paint's initial black is replaced on every draw.
            paint.color = color
            drawPath(mPath, paint)

            rotate(angle, width / 2f, height / 2f)

            super.onDraw(canvas)

            restore()
        }
    }

    private fun createLeanPath(size: Float, width: Float): Path {
        val path = Path()
        path.moveTo(-size, 0f)
        path.lineTo(size, 0f)
        path.lineTo(width, width - size)
        path.lineTo(width, width + size)
        path.close()

        return path
    }

    /**
     * Recolors the band instead of the view background and redraws.
     */
    override fun setBackgroundColor(color: Int) {
        this.color = color
        invalidate()
    }
}
