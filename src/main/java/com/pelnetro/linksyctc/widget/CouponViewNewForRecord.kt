/*
 * The parking-record variant of the coupon picker, inflating layout_coupon_view_new_for_record.
 * setup() must run first: it keeps the extra and listener and makes chooseCoupon and jumpToCoupon
 * open ParkingCouponActivity. It also lets cancelCoupon clear the choice. Each write to coupon
 * recomputes couponMoney and calls the listener, and a non-null coupon also shows its amount on
 * chooseCoupon.
 */
package com.pelnetro.linksyctc.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.entity.CouponValidateExtra
import com.pelnetro.linksyctc.entity.park.CouponInfo
import com.pelnetro.linksyctc.mvp.ui.activity.ParkingCouponActivity
import com.pelnetro.linksyctc.utils.CarStatusUtils
import com.pelnetro.linksyctc.utils.StringUtils
import com.pelnetro.linksyctc.utils.UserUtils

/**
 * 新版停车记录环节选择优惠券组件
 */
class CouponViewNewForRecord @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var extra: CouponValidateExtra
    var couponMoney: Double = 0.toDouble()
        private set
        get() = if (coupon == null) 0.0 else field
    val couponId
        get() = if (coupon == null) "" else coupon!!.couponDetailId
    private var listener: OnCouponChange? = null
    /**
     * 当前选中的优惠券
     */
    var coupon: CouponInfo? = null
        set(value) {
            field = value
            couponMoney = CarStatusUtils.getReductionAvailableCouponMoney(value)
            // The listener is told before the null check, so clearing the coupon also reaches it.
            listener?.onChange(value)
            if (value == null) return
            // An integral amount such as 8.0 prints as 8, while 8.25 is passed to
            // StringUtils.formatDecimal as text.
            val money = if (couponMoney.toInt().toDouble() == couponMoney) "${couponMoney.toInt()}" else StringUtils.formatDecimal("$couponMoney")
            findViewById<TextView>(R.id.chooseCoupon).text = "\uffe5$money"
        }


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_coupon_view_new_for_record, this, true)

        visibility = View.VISIBLE
    }

    /**
     * 初始化数据使用
     * @param context context
     * @param extra 获取优惠券所需基本信息
     * @param requestCode 发起获取优惠券的requestCode
     */
    fun setup(context: Context, extra: CouponValidateExtra, requestCode: Int, listener: OnCouponChange?) {
        this.extra = extra
        this.listener = listener

        findViewById<TextView>(R.id.chooseCoupon).setOnClickListener(ChooseCouponClickListener(context, extra, requestCode))
        findViewById<TextView>(R.id.jumpToCoupon).setOnClickListener(JumpToCouponClickListener(context, extra, requestCode))
        findViewById<ImageView>(R.id.cancelCoupon).setOnClickListener {
            // Saves coupon state 1 via UserUtils before the selection is cleared.
            UserUtils.saveCouponState(context, 1)
            coupon = null
        }

        // Resets to no coupon, firing onChange(null) once with the new listener.
        coupon = null
    }


    private class ChooseCouponClickListener(private var context: Context, private var extra: CouponValidateExtra, private val requestCode: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Fails with a cast error unless the setup context is an Activity.
            ParkingCouponActivity.start(context as Activity, extra, requestCode)
        }
    }

    private class JumpToCouponClickListener(private var context: Context, private var extra: CouponValidateExtra, private val requestCode: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            ParkingCouponActivity.start(context as Activity, extra, requestCode)
        }
    }

    /**
     * 选中的优惠券变化回调方法
     */
    fun interface OnCouponChange {
        fun onChange(info: CouponInfo?)
    }
}
