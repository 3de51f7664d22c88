/*
 * A visible coupon picker for the parking flow, and setup() must run before anything else. It
 * stores the request extra and listener, wires the three clickable views and clears the selection.
 * Both pick views open ParkingCouponActivity with the extra and request code captured at setup.
 * Every assignment to coupon recomputes couponMoney through CarStatusUtils and passes the new
 * value to the listener. For a non-null coupon it also shows the amount on the chooseCoupon text.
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
 * 新版停车环节选择优惠券组件
 */
class CouponViewNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var extra: CouponValidateExtra
    var couponMoney: Double = 0.toDouble()
        private set
        get() = if (coupon == null) 0.0 else field
    val couponId
        get() = if (coupon == null) "" else coupon!!.couponDetailId
    private var couponList: List<CouponInfo>? = null
    private var listener: OnCouponChange? = null
    /**
     * 当前选中的优惠券
     */
    var coupon: CouponInfo? = null
        set(value) {
            field = value

            couponMoney = CarStatusUtils.getReductionAvailableCouponMoney(value)

            listener?.onChange(value)
            // A null coupon leaves the chooseCoupon text as it was; only the money and the
            // listener are updated.
            if (value == null) return
            // Whole amounts drop the decimals, e.g. 12.0 shows as 12, while 12.5 goes through
            // StringUtils.formatDecimal.
            val money = if (couponMoney.toInt().toDouble() == couponMoney) "${couponMoney.toInt()}" else StringUtils.formatDecimal("$couponMoney")
            findViewById<TextView>(R.id.chooseCoupon).text = "\uffe5$money"
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_coupon_view_new, this, true)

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
            // Records coupon state 1 through UserUtils, then clears the selection, which zeroes
            // couponMoney and calls onChange(null).
            UserUtils.saveCouponState(context, 1)
            coupon = null
        }

        // Starts from no selection, so the listener gets one onChange(null) right after setup.
        coupon = null
    }

    /**
     * 当参数有更新时使用本方法
     * @param extra 更新之后的参数
     */
    fun setExtra(extra: CouponValidateExtra) {
        // Until couponList holds a list, the call is ignored and the old extra is kept.
        if (couponList == null) {
            return
        }
        this.extra = extra
        // Re-picks whichever coupon CarStatusUtils chooses from the list, but the click listeners
        // still pass the extra given to setup.
        coupon = CarStatusUtils.getReductionAvailableCoupon(couponList!!)
    }

    private class ChooseCouponClickListener(private var context: Context, private var extra: CouponValidateExtra, private val requestCode: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The context passed to setup must be an Activity, or this cast throws.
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
    interface OnCouponChange {
        fun onChange(info: CouponInfo?)
    }
}
