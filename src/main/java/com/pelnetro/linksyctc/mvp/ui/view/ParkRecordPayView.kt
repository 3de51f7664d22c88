/*
 * Provides a payment panel for a parking record: the user picks WeChat or Alipay, sees the amount
 * still due, and the chosen payment SDK is started. setup must run first, since it stores the
 * activity, record, coupon view and amount view that the listener, the coupon refresh and the
 * amount display all read. Changing the pay method resets the stored coupon index and reloads
 * coupons through the coupon view, whose callback redraws the amount. pay dispatches on the
 * checked button; the Alipay result returns through PayResultConsumer and the WeChat result
 * through the callback held by WxApiManager.
 */
package com.pelnetro.linksyctc.mvp.ui.view

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import com.alipay.sdk.app.PayTask
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.entity.CouponValidateExtra
import com.pelnetro.linksyctc.entity.PayResultBean
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderInfo
import com.pelnetro.linksyctc.entity.park.CouponInfo
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo
import com.pelnetro.linksyctc.entity.pay.CompanyList
import com.pelnetro.linksyctc.module.http.RxSchedulers
import com.pelnetro.linksyctc.module.loading.PayResultCallback
import com.pelnetro.linksyctc.utils.CarStatusUtils
import com.pelnetro.linksyctc.utils.LogUtils
import com.pelnetro.linksyctc.utils.SPUtils
import com.pelnetro.linksyctc.utils.StringUtils
import com.pelnetro.linksyctc.utils.ToastUtils
import com.pelnetro.linksyctc.widget.CouponViewNewForRecord
import com.pelnetro.linksyctc.widget.MyRadioGroup
import com.pelnetro.linksyctc.widget.PayView
import com.pelnetro.linksyctc.wxapi.WxApiManager
import com.tencent.mm.opensdk.modelpay.PayReq
import java.util.ArrayList

/**
 * description: 停车记录列表支付页面
 *
 */
class ParkRecordPayView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * 0 until a method is picked, 1 for WeChat, 2 for Alipay; set only by the radio listener.
     */
    var payWay = 0
    private var activity: Activity? = null
    private var parkRecordDetail: ParkRecordDetailInfo? = null
    private var couponView: CouponViewNewForRecord? = null
    private var payAmountView: TextView? = null
    /**
     * Handed to the coupon view in refreshCoupon.
     */
    private var couponRequestCode = 0

    private val companyList: MutableList<CompanyList> = ArrayList()
    private var payWayGroup: MyRadioGroup? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_park_record_payview, this, true)
        payWayGroup = findViewById(R.id.rgPayway)
    }

    /**
     * couponInfo is accepted but not stored. refreshCoupon runs immediately, and it dereferences
     * activity with !!, so activity must not be null.
     */
    fun setup(activity: Activity?, parkrecordDetailInfo: ParkRecordDetailInfo?, couponView: CouponViewNewForRecord, payAmountView: TextView?, couponRequestCode: Int, couponInfo: CouponInfo?) {
        this.activity = activity
        this.parkRecordDetail = parkrecordDetailInfo
        this.couponView = couponView
        this.payAmountView = payAmountView
        this.couponRequestCode = couponRequestCode
        bindPayWayListener()
        refreshCoupon()

    }

    /**
     * 绑定支付方式的监听
     */
    fun bindPayWayListener() {
        // Either selection also resets the saved coupon index to 0 and reloads coupons, so a
        // coupon chosen under one method is dropped when switching.
        findViewById<MyRadioGroup>(R.id.rgPayway).setOnCheckedChangeListener { _, checkedId ->
            when {
                checkedId == findViewById<RadioButton>(R.id.rb_wechat).id -> {
                    payWay = 1
                    SPUtils.setCouponIndex(activity, 0)
                    if (SPUtils.getCouponIndex(activity) == 0) {
                        refreshCoupon()
                    }
                }
                checkedId == findViewById<RadioButton>(R.id.rb_ali).id -> {
                    payWay = 2
                    SPUtils.setCouponIndex(activity, 0)
                    if (SPUtils.getCouponIndex(activity) == 0) {
                        refreshCoupon()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * 获取支付参数
     */
    fun getPayChannelStr(): String {
        // With nothing chosen yet (payWay 0) the channel falls back to "wxpayapp", the same as
        // WeChat.
        return when (payWay) {
            1 -> "wxpayapp"
            2 -> "alipayapp"
            else -> "wxpayapp"
        }
    }

    /**
     * 重新计算金额
     */
    private fun updatePayAmount(couponInfo: CouponInfo?) {
        // 处理优惠券使用
        CarStatusUtils.setSelectedCoupon(couponInfo)

        // The amount is the record's realMoney, never the coupon's value; the coupon only goes to
        // CarStatusUtils. A null record or a negative amount such as -1.5 shows 0.0.
        var realMoney = parkRecordDetail?.realMoney ?: 0.0
        realMoney = if (realMoney <= 0) 0.0 else realMoney
        val textStr = SpannableString("还需支付：")
        payAmountView?.text = textStr
        val moneyStr = SpannableString("￥${StringUtils.formatMoney(realMoney)}")
        // The orange colour spans only the currency symbol and number; the label before it stays
        // in the default colour.
        moneyStr.setSpan(ForegroundColorSpan(ToastUtils.getColor(R.color.money_orange)), 0, moneyStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        payAmountView?.append(moneyStr)
    }

    /**
     * 开始支付
     */
    fun pay(info: MonthlyOrderInfo.SignParamBean, listener: PayResultCallback) {
        val radioGroup = findViewById<MyRadioGroup>(R.id.rgPayway)
        // The choice comes from the checked button, not from payWay; if neither is checked, no
        // payment starts and the listener is never called.
        val checkedRadioButtonId = radioGroup.checkedRadioButtonId

        if (checkedRadioButtonId == findViewById<RadioButton>(R.id.rb_wechat).id) {
            payByWechat(info, listener)
        } else if (checkedRadioButtonId == findViewById<RadioButton>(R.id.rb_ali).id) {
            payByAlipay(info, listener)
        }
    }

    /**
     * 支付宝支付
     */
    private fun payByAlipay(info: MonthlyOrderInfo.SignParamBean, callback: PayResultCallback) {
        // payV2 sits inside flatMap so it runs on the scheduler set by the composed transformer
        // rather than when the chain is built; true asks the SDK for its loading screen.
        LogUtils.log(info.toString())
        Observable.just(info.orderInfo)
                .flatMap { t -> Observable.just(PayTask(activity).payV2(t, true)) }
                .compose(RxSchedulers.io_main()).subscribe(PayResultConsumer<Any>(callback))
    }

    /**
     * 微信支付
     */
    private fun payByWechat(info: MonthlyOrderInfo.SignParamBean, callback: PayResultCallback) {

        // The callback is stored before sendReq so it is already set when the WeChat reply
        // arrives.
        WxApiManager.setCallback(callback)

        val wxAppId = info.appId

        // A new API object is created and registered with the order's appId on each payment, then
        // held by WxApiManager for sendReq and for the reply.
        val iwxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context.applicationContext, info.appId)

        iwxApi.registerApp(wxAppId)

        WxApiManager.setApi(iwxApi)


        val request = PayReq()
        request.appId = info.appId
        request.packageValue = info.packageX
        request.sign = info.sign

        WxApiManager.getApi()?.sendReq(request)

    }

    class PayResultConsumer<T>(val callback: PayResultCallback) : Consumer<Any> {
        override fun accept(t: Any) {
            handlePayResult(t as Map<String, String>)
        }

        fun handlePayResult(map: Map<String, String>) {
            val payResult = PayView.PayResult(map)
            LogUtils.log(payResult.toString())
            // "9000" is Alipay's success status. Both branches pass the SDK memo, so the caller
            // gets the message either way.
            if (map["resultStatus"] == "9000" || payResult.isSuccess()) {
                callback.onPayResult(PayResultBean(true, payResult.memo))
            } else {
                callback.onPayResult(PayResultBean(false, payResult.memo))
            }
        }
    }


    /**
     * 刷新优惠券
     */
    fun refreshCoupon() {

        // With no record every field stays at its default. The record's parkType fills payType,
        // and couponDetailId preselects the record's coupon.
        val param = CouponValidateExtra()
        parkRecordDetail?.let { param.apply {
            consume = it.consume
            parkCode = it.parkCode
            payType = it.parkType
            couponId = it.couponDetailId
        } }

        // The coupon view calls back with the chosen coupon, possibly null, and the amount is
        // redrawn each time.
        couponView?.setup(activity!!, param, couponRequestCode) { couponInfo ->
            // 调整金额显示
            updatePayAmount(couponInfo)
        }
    }


}
