/*
 * A ConstraintLayout that inflates a parking-record header and fills its entry time, duration,
 * reduction amount, coupon text, stall row and plate row from a ParkRecordDetailInfo. bindRecord
 * writes most fields, while showFeeAndLabel and setCouponMoney set the price, label and coupon
 * text separately. bindRecord and setCouponMoney both write the chooseCoupon text inside
 * couponView, so whichever runs last decides what shows. Every view lookup depends on the
 * inflation done in init.
 */
package com.pelnetro.linksyctc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo
import com.pelnetro.linksyctc.utils.DateUtils
import org.jetbrains.anko.dip

class ParkRecordHeadMsgNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // Bottom padding of 20dp is converted to pixels by anko's dip before the layout is
        // inflated.
        setPadding(0, 0, 0, this.context.dip(20))
        // attachToRoot is true, so the inflated views become children of this layout and every
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.parkrecord_head_message_new, this, true)
    }

    /**
     * 显示停车费用 和 标签
     * labelType 0: 停车费用; 其他: 订单金额
     */
    fun showFeeAndLabel(money: String, labelType: Int) {
        // Any labelType other than 0, negatives included, selects the order-amount label.
        if (labelType==0){
            findViewById<TextView>(R.id.tv_order_str).text = "停车费用"
        }else{
            findViewById<TextView>(R.id.tv_order_str).text = "订单金额"
        }
        // money is shown exactly as passed, with no formatting: "12.5" becomes "￥12.5".
        findViewById<TextView>(R.id.tvParkPrice).text = "￥" + money
    }

    fun setEnable(enable: Boolean) {
        findViewById<CouponViewNewForRecord>(R.id.couponView).isEnabled = enable
    }

    fun setCouponMoney(couponMoney: Double) {
        // Only exactly 0.0 shows the coupon-selection prompt; any other value is shown as an
        // amount, e.g. 5.0 gives "￥5.0".
        if (couponMoney == 0.0) {
            findViewById<CouponViewNewForRecord>(R.id.couponView).findViewById<TextView>(R.id.chooseCoupon).text ="选择优惠券"
        } else {
            findViewById<CouponViewNewForRecord>(R.id.couponView).findViewById<TextView>(R.id.chooseCoupon).text ="￥" + couponMoney
        }
    }


    /**
     * 绑定停车记录详情
     *
     * mode 不为1时 选择优惠券不带箭头
     */
    fun bindRecord(bean: ParkRecordDetailInfo, mode: Int) {
        findViewById<TextView>(R.id.tv_drive_in_time).text =bean.inTime
        findViewById<TextView>(R.id.tv_park_time).text =DateUtils.formatDuration(bean.parkingTime.toLong())
        //订单金额大于0 直接显示立减金额
        if (bean.orderMoney > 0) {
            findViewById<TextView>(R.id.tv_coupon_random_money).text ="￥" + bean.couponRandomMoney.toString()
        } else {
            //汇总各笔支付的 立减金额 和 优惠券+支付金额
            var randomMoneyTotal = 0.0//立减
            var couponAndPayTotal = 0.0//优惠券+支付金额
            val payInfoEntityList = bean.payInfo
            // Sums every payment entry, and an empty list leaves both totals at 0.0; e.g.
            // reductions 1.0 and 2.0 give "￥3.0", and coupon 3.0 with pay 7.0 gives "￥10.0".
            for (i in payInfoEntityList.indices) {
                randomMoneyTotal += payInfoEntityList[i].couponRandomMoney
                couponAndPayTotal += payInfoEntityList[i].couponTicketMoney + payInfoEntityList[i].payForMoney
            }
            findViewById<TextView>(R.id.tv_coupon_random_money).text = "￥" + randomMoneyTotal.toString()
            //mode 不为1 时固定是 ￥0.0
            if (couponAndPayTotal == 0.0) {
                if (mode!=1){
                    findViewById<CouponViewNewForRecord>(R.id.couponView).findViewById<TextView>(R.id.chooseCoupon).text ="￥0.0"
                }else{
                    findViewById<CouponViewNewForRecord>(R.id.couponView).findViewById<TextView>(R.id.chooseCoupon).text ="选择优惠券"
                }
            } else {
                findViewById<CouponViewNewForRecord>(R.id.couponView).findViewById<TextView>(R.id.chooseCoupon).text ="￥" + couponAndPayTotal
            }
        }


        //mode 不为1 时去掉箭头
        if (mode != 1) {
            // Clears all four compound drawables of the coupon text, not only the arrow.
            findViewById<CouponViewNewForRecord>(R.id.couponView).findViewById<TextView>(R.id.chooseCoupon).setCompoundDrawables(null,null,null,null)
        }

        //车位编号  parkType 为2 时不显示车位
        if (bean.parkType == 2) {
            // GONE removes the stall row from the layout, so the rows below move up.
            findViewById<LinearLayout>(R.id.ll_stallcode).setVisibility(View.GONE)
        } else {
            findViewById<LinearLayout>(R.id.ll_stallcode).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tv_stallcode).text =bean.stallCode
        }


        //车牌长度超过8位隐藏车牌信息
        if(bean.plateNum.length > 8) {
            findViewById<LinearLayout>(R.id.ll_plateNum).setVisibility(View.GONE)
        } else {
            findViewById<LinearLayout>(R.id.ll_plateNum).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tv_plate_num).text =bean.plateNum
        }

    }


}
