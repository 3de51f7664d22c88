/*
 * Shows a swipeable banner: a ViewPager of pages with a row of dot indicators along the bottom,
 * and timed auto-advance. Flags read from the attributes through BannerConfig decide the side
 * margins, the page transformer, the dot alignment and whether the dots are hidden. setData builds
 * the adapter and the dots and forwards page events with positions folded back to the data size. A
 * Handler runnable moves to the next page every delayedTime milliseconds. Touches inside the pager
 * pause it, and lifting the finger restarts it; startLoop only works after setData has created
 * dots.
 */
package com.pelnetro.linksyctc.widget.banner

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import app.banner.BannerPagerAdapter
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.utils.ToastUtils
import com.pelnetro.linksyctc.widget.banner.holder.BannerHolder
import com.pelnetro.linksyctc.widget.banner.transformer.DefaultTransformer
import com.pelnetro.linksyctc.widget.banner.transformer.ScaleTransformer
import org.jetbrains.anko.dip

class BannerCarView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    RelativeLayout(context, attr, defStyle) {

    private val bannerConfig = BannerConfig(context, attr)

    private val viewPager = BannerViewPager(context)

    /**
     * Each side margin is 30dp; the neighbouring pages can show through it because clipChildren is
     * off.
     */
    private val pageMargin: Int = context.dip(30)

    /**
     * In milliseconds, since every use is a Handler.postDelayed delay.
     */
    private var delayedTime = 3000

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var dataPageListener: ViewPager.OnPageChangeListener? = null // added by the last setData
    private var clickListener: BannerPageClickListener? = null

    private val indicatorImage = intArrayOf(R.drawable.indicator_normal, R.drawable.indicator_selected)

    /**
     * Has no looper argument, so it posts to the looper of the thread that builds the view.
     */
    private val handler = Handler()
    private val indicatorList = arrayListOf<ImageView>()
    // Replaces the ViewPager's internal scroller via reflection so the page switch duration can be set
    private val mViewPagerScroller by lazy {
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            viewPager.run {
                ViewPagerScroller(context).also {
                    scrollerField.set(this, it)
                }
            }
        } catch (e: Exception) {
            // When reflection fails this is null, and setDuration then does nothing.
            null
        }
    }

    private val indicatorLayout = LinearLayout(context)

    private var currentPos = 0

    init {
        // Turned off on this layout and on the pager so pages drawn outside the pager's narrowed
        // bounds stay visible.
        clipChildren = false
        val params = viewPager.run {
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        if (bannerConfig.isShowMargin) {
            params.run {
                rightMargin = pageMargin
                leftMargin = pageMargin
            }
            viewPager.clipChildren = false
            // The first argument, reverse drawing order, is true only with the scale transformer.
            viewPager.setPageTransformer(
                bannerConfig.isScaleTransform,
                if (bannerConfig.isScaleTransform) ScaleTransformer(viewPager) else DefaultTransformer()
            )
        }
        addView(viewPager, params)
        val indicatorParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 0 aligns left, 1 centres and 2 aligns right; any other value falls to END_OF.
        val gravityId = when (bannerConfig.indicatorAlign) {
            0 -> ALIGN_PARENT_LEFT
            1 -> CENTER_HORIZONTAL
            2 -> ALIGN_PARENT_RIGHT
            else -> END_OF
        }
        indicatorParams.addRule(gravityId)

        if (bannerConfig.isShowMargin) {
            indicatorParams.rightMargin = pageMargin
            indicatorParams.leftMargin = pageMargin
        }
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM)

        indicatorLayout.orientation = LinearLayout.HORIZONTAL
        addView(indicatorLayout, indicatorParams)
        if (bannerConfig.isIndicatorHidden) {
            indicatorLayout.visibility = View.GONE
        }
    }

    fun <T> setData(datas: ArrayList<T>, holder: BannerHolder<T>) {
        when {
            // Empty data returns at once, leaving the previous pages and dots as they were.
            datas.size <= 0 -> return
            datas.size == 1 -> {
                // The flags only affect later behaviour. The side margins applied in init are
                // dropped; the page transformer is not undone.
                bannerConfig.isCanLoop = false
                bannerConfig.isAutoLoop = false
                bannerConfig.isShowMargin = false
                val params = viewPager.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = 0
                params.rightMargin = 0
                viewPager.layoutParams = params
                setIndicatorVisibility(View.GONE)
            }
        }

        stopLoop()
        // Dots are made before the list is repeated, so their count stays the original data size.
        createIndicators(datas.size)
        setDuration(1000)

        // Grows the caller's list in place by doubling it until it has at least five items. For
        // example, 2 items become 4 and then 8, and 3 items become 6. A one-item list stops only
        // if the single-item branch made isInfinite false, since it never reaches 5 otherwise.
        while (bannerConfig.isInfinite && datas.size < 5) {
            datas.addAll(datas)
        }

        val bannerPagerAdapter = BannerPagerAdapter(datas, holder, bannerConfig.isInfinite).apply {
            attachTo(viewPager)
            setListener(clickListener)
        }

        // Removes the listener from an earlier setData so repeated calls don't each forward
        // events.
        dataPageListener?.let { viewPager.removeOnPageChangeListener(it) }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                pageChangeListener?.onPageScrolled(position % indicatorList.size, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                currentPos = position
                // Folds the adapter position back onto the dots. With 3 items repeated to 6, page
                // 4 maps to dot 1.
                val normalPos = currentPos % indicatorList.size
                // While the dots are hidden the highlight is not moved; it catches up on the next
                // selection after they are shown.
                if (indicatorLayout.visibility == View.VISIBLE) {
                    selectIndicator(normalPos)
                }
                pageChangeListener?.onPageSelected(normalPos)
            }

            override fun onPageScrollStateChanged(state: Int) {
                pageChangeListener?.onPageScrollStateChanged(state)
            }
        }.also { dataPageListener = it })
    }

    private fun selectIndicator(position: Int) {
        indicatorList.forEachIndexed { index, imageView ->
            val img =
                if (index == position) {
                    indicatorImage[1]
                } else {
                    indicatorImage[0]
                }

            imageView.setImageResource(img)
        }
    }

    /**
     * Clears and rebuilds the dots. The outer dots get 16dp on their outer side, the inner gaps
     * get indicatorSpacing, and the bottom padding comes from the config.
     */
    private fun createIndicators(size: Int) {
        indicatorLayout.removeAllViews()
        indicatorList.clear()
        for (i in 0 until size) {
            val imageView = ImageView(context).apply {
                val leftPadding = when (bannerConfig.isShowMargin) {
                    true -> if (i == 0) context.dip(16) else bannerConfig.indicatorSpacing
                    false -> if (i == 0) context.dip(16) else bannerConfig.indicatorSpacing
                }
                val rightPadding = when (bannerConfig.isShowMargin) {
                    true -> if (i == size - 1) context.dip(16) else bannerConfig.indicatorSpacing
                    false -> if (i == size - 1) context.dip(16) else bannerConfig.indicatorSpacing
                }
                setPadding(leftPadding, 0, rightPadding, bannerConfig.indicatorPaddingBottom)
                setImageResource(
                    if (i == currentPos % size)
                        indicatorImage[1]
                    else indicatorImage[0]
                )
            }
            indicatorList.add(imageView)
            indicatorLayout.addView(imageView)
        }
        // Overrides the per-dot choice above, so the first dot is always the highlighted one after
        // a rebuild.
        selectIndicator(0)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 如果未开启自动轮播则不处理滑动事件
        if (!bannerConfig.isAutoLoop) {
            return super.dispatchTouchEvent(ev)
        }
        // A null event matches no branch and goes straight to the superclass.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_OUTSIDE,
            MotionEvent.ACTION_MOVE ->
                // 在view内部就停止轮播
                if (ev.let {
                        val pagerLeft = viewPager.left
                        // rawX is in screen coordinates. Touches inside the band from
                        // viewPager.left to the screen width minus that offset pause auto-advance,
                        // and ACTION_UP or ACTION_CANCEL posts it again.
                        it.rawX >= pagerLeft && it.rawX < ToastUtils.getScreenWidth(context) - pagerLeft
                    }
                ) {
                    stopLoop()
                }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startLoop()
        }
        return super.dispatchTouchEvent(ev)
    }

    private val loopRunnable = object : Runnable {
        override fun run() {
            // When auto-advance is off it keeps re-posting itself, so turning setAutoLoop back on
            // resumes at the next tick without a new startLoop.
            if (bannerConfig.isAutoLoop) {
                currentPos = viewPager.currentItem
                currentPos++
                if (currentPos == viewPager.adapter?.count) {
                    currentPos = 0
                    viewPager.setCurrentItem(currentPos, false)
                    handler.postDelayed(this, delayedTime.toLong())
                } else {
                    viewPager.currentItem = currentPos
                    handler.postDelayed(this, delayedTime.toLong())
                }
            } else {
                handler.postDelayed(this, delayedTime.toLong())
            }
        }
    }

    /**
     * 开始轮播
     */
    fun startLoop() {
        // There are no dots until setData has run with data, so earlier calls do nothing.
        if (indicatorList.isEmpty()) {
            return
        }
        if (bannerConfig.isAutoLoop) {
            stopLoop() // one pending advance at a time
            handler.postDelayed(loopRunnable, delayedTime.toLong())
        }
    }

    /**
     * 停止轮播
     */
    fun stopLoop() {
        handler.removeCallbacks(loopRunnable)
    }

    /**
     * 设置是否可以手动轮播
     */
    fun setCanLoop(canLoop: Boolean) {
        // Only stores the flag in the config.
        bannerConfig.isCanLoop = canLoop
    }

    /**
     * 设置是否自动轮播和手动轮播
     */
    fun setAutoLoop(autoLoop: Boolean) {
        // Also read by dispatchTouchEvent and startLoop; when false, touches no longer pause or
        // restart the timer.
        bannerConfig.isAutoLoop = autoLoop
    }

    fun setDelayedTime(delayedTime: Int) {
        // Takes effect from the next post; an advance already waiting keeps its old delay.
        this.delayedTime = delayedTime
    }

    fun setBannerPageClickListener(clickListener: BannerPageClickListener?) {
        // Only handed to the adapter inside setData, so set it before calling setData.
        this.clickListener = clickListener
    }

    fun setIndicatorVisible(visible: Boolean) {
        indicatorLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun getViewPager(): ViewPager = viewPager

    fun setDuration(duration: Int) {
        // Passed to the replacement scroller; setData sets it to 1000 each time.
        mViewPagerScroller?.setDuration(duration)
    }

    /**
     * Takes any View visibility constant, where setIndicatorVisible only chooses between VISIBLE
     * and GONE.
     */
    fun setIndicatorVisibility(visibility: Int) {
        indicatorLayout.visibility = visibility
    }
}
