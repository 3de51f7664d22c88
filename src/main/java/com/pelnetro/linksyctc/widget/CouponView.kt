/*
 * A white FrameLayout that inflates layout_coupon_view into itself, keeps 20dp of bottom padding
 * and starts hidden (GONE). It exposes a read-only coupon, and couponId and couponMoney read
 * through it. While no coupon is held they fall back to an empty string and 0.0.
 */
package com.pelnetro.linksyctc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.entity.park.CouponInfo
import com.pelnetro.linksyctc.utils.DensityUtils

class CouponView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    var coupon: CouponInfo? = null
        private set
    val couponId
        get() = if (coupon == null) "" else coupon!!.couponDetailId
    var couponMoney: Double = 0.toDouble()
        private set
        get() = if (coupon == null) 0.0 else field

    init {
        setPadding(0, 0, 0, DensityUtils.dp2px(20f))

        setBackgroundResource(R.color.white)

        LayoutInflater.from(context).inflate(R.layout.layout_coupon_view, this, true)

        visibility = View.GONE
    }
}
