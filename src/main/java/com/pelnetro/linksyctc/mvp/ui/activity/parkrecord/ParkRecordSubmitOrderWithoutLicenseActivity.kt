/*
 * Shows the fee detail for a parking record and leads the user through paying it. initPage reads
 * the record from the intent and asks the presenter for its detail and coupon; the
 * ParkCouponContract.View callbacks bind the fee views and keep the latest detail in detailInfo.
 * The pay button fetches an openId, and showOpenId either builds a parking order whose signed
 * parameters are passed to a WeChat mini program, or opens PayDialog2, whose PayAmountCallback
 * results open the payment result screen. A coupon picked elsewhere comes back through
 * onActivityResult with request code 16 and triggers a detail reload, while EventBus registration
 * spans onStart to onDestroy.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.parkrecord

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.widget.TextView

import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.activity.PaymentSuccessActivity
import com.pelnetro.linksyctc.api.MonthlyOrderApi
import com.pelnetro.linksyctc.entity.PaymentSuccessExtra
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderEntity
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderInfo
import com.pelnetro.linksyctc.entity.monthly.OpenIdEntity
import com.pelnetro.linksyctc.entity.monthly.OpenIdInfo
import com.pelnetro.linksyctc.entity.park.CouponBestInfo
import com.pelnetro.linksyctc.entity.park.CouponInfo
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailEntity
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo
import com.pelnetro.linksyctc.entity.park.ParkRecordNew
import com.pelnetro.linksyctc.module.http.BaseNewObserver
import com.pelnetro.linksyctc.module.http.HttpNewHelper
import com.pelnetro.linksyctc.module.http.RxSchedulers
import com.pelnetro.linksyctc.module.loading.PayAmountCallback
import com.pelnetro.linksyctc.mvp.contract.parkrecord.ParkCouponContract
import com.pelnetro.linksyctc.mvp.presenter.parkrecord.ParkRecordSubmitOrderWithoutLicensePresenter
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity
import com.pelnetro.linksyctc.mvp.ui.activity.ParkingCouponActivity
import com.pelnetro.linksyctc.mvp.ui.dialog.CommonMessageDialog
import com.pelnetro.linksyctc.mvp.ui.dialog.PayDialog2
import com.pelnetro.linksyctc.mvp.ui.view.ParkRecordPayView
import com.pelnetro.linksyctc.utils.AppUtils
import com.pelnetro.linksyctc.utils.CodeEvent
import com.pelnetro.linksyctc.utils.ParkRecordRefreshEvent
import com.pelnetro.linksyctc.utils.StringUtils
import com.pelnetro.linksyctc.utils.ToastUtils
import com.pelnetro.linksyctc.utils.UserUtils
import com.pelnetro.linksyctc.widget.CouponViewNewForRecord
import com.pelnetro.linksyctc.widget.FastClickButton
import com.pelnetro.linksyctc.widget.ParkRecordHeadMsgNew
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Implements ParkCouponContract.View so the presenter can hand back detail and coupon data, and
 * PayAmountCallback so PayDialog2 can report the outcome of a non-WeChat payment.
 */
class ParkRecordSubmitOrderWithoutLicenseActivity : BaseMvpActivity(), PayAmountCallback, ParkCouponContract.View {

    /**
     * Created in initPage; calls made through ?. before that do nothing.
     */
    private var presenter: ParkRecordSubmitOrderWithoutLicensePresenter? = null
    /**
     * True when the header's coupon money should come from couponBestInfo instead of the coupon
     * picked by the user; showBestCoupon sets it and the coupon result path clears it.
     */
    private var useBestCoupon = false
    /**
     * Read with !! in bindDetailInfo whenever useBestCoupon is true, so showBestCoupon must have
     * stored it before any bind that uses it.
     */
    private var couponBestInfo: CouponBestInfo? = null
    /**
     * The last coupon returned from the picker; it feeds the header amount and is passed on to
     * ParkRecordPayView.
     */
    private var coupon: CouponInfo? = null

    override fun getLayoutId(): Int = R.layout.activity_park_record_details_no_pay_unregister

    override fun initPage() {
        presenter = ParkRecordSubmitOrderWithoutLicensePresenter(this)
        // parkRecord is lateinit and is read immediately below, so start() must have put the
        // record under "data_bean".
        parkRecord = intent.getParcelableExtra("data_bean")
        // Records in status 2 or 3 are redirected, and no payment is requested for them.
        if (parkRecord.payStatus == 2 || parkRecord.payStatus == 3){ //待离场
            ParkRecordDetailsForWaitLeaveActivity.start(this, parkRecord)
            finish()
            return
        }
        // An empty couponDetailId asks for the detail without any coupon chosen by the user.
        requestPayment("")
    }

    /**
     * 请求缴费
     */
    private fun requestPayment(couponDetailId: String) {
        presenter?.loadDetailAndCoupon(ParkRecordDetailEntity().apply {
            parkType = parkRecord.type
            parkingRecordId = parkRecord.parkingRecordId
            userId = UserUtils.getUserId(this@ParkRecordSubmitOrderWithoutLicenseActivity)
            this.couponDetailId = couponDetailId
        })
    }

    /**
     * 因优惠券触发的缴费请求
     */
    private fun requestPaymentForCoupon(couponDetailId: String, isSelectFailed: Boolean) {
        // Only true takes the full detail-and-coupon load; false only reloads the record detail.
        // Both callers in this file pass false.
        this.useBestCoupon = isSelectFailed
        if (useBestCoupon) {
            presenter?.loadDetailAndCoupon(ParkRecordDetailEntity().apply {
                parkType = parkRecord.type
                parkingRecordId = parkRecord.parkingRecordId
                userId = UserUtils.getUserId(this@ParkRecordSubmitOrderWithoutLicenseActivity)
                this.couponDetailId = couponDetailId
            })
        } else {
            presenter?.reloadParkRecordDetail(ParkRecordDetailEntity().apply {
                parkType = parkRecord.type
                parkingRecordId = parkRecord.parkingRecordId
                userId = UserUtils.getUserId(this@ParkRecordSubmitOrderWithoutLicenseActivity)
                this.couponDetailId = couponDetailId
            }, false)
        }
    }

    /**
     * The isRegistered check matters because onStart runs again each time the activity returns to
     * the foreground, and EventBus rejects registering the same subscriber twice.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    /**
     * With no threadMode given, EventBus delivers on the posting thread, whatever the method is
     * called.
     */
    @Subscribe
    fun onEventMainThread(event : CodeEvent) {
        this.certStatus = event.code
    }

    private lateinit var parkRecord : ParkRecordNew
    /**
     * Defaults to 1; CodeEvent overwrites it and every bind resets it from "EXTRA_CODE".
     */
    private var certStatus = 1

    private fun bindDetailInfo(detailInfo: ParkRecordDetailInfo) {

        // certStatus is reset from the launch intent on every bind, so a value delivered earlier by
        // CodeEvent does not survive a detail reload.
        findViewById<TextView>(R.id.tvParkName).text = detailInfo.parkName
        certStatus = intent.getIntExtra("EXTRA_CODE", 1)
        // The record flag is set before the header binds and cleared right after it, so it only
        // brackets bindRecord and the amount setters.
        UserUtils.setRecordFlag(this,0)
        findViewById<ParkRecordHeadMsgNew>(R.id.mParkRecordHeadMsgNew).apply {

            // A positive orderMoney is shown with label 1, otherwise consume with label 0.
            // Example: orderMoney 0.0 and consume 5.0 show "5.0" with label 0.
            if (detailInfo.orderMoney > 0) {
                showFeeAndLabel(detailInfo.orderMoney.toString(), 1)
            } else {
                showFeeAndLabel(detailInfo.consume.toString(), 0)
            }
            // The best coupon's amount wins over the picked coupon; with neither, setCouponMoney
            // is not called and the header keeps what it had.
            if (useBestCoupon) {
                setCouponMoney(couponBestInfo!!.couponMoney)
            } else {
                coupon?.let { setCouponMoney(it.amount) }
            }
            bindRecord(detailInfo, parkRecord.payStatus)
        }
        UserUtils.clearRecordFlag(this,0)

        // Listeners are replaced on each bind, so each closure uses the detailInfo of the latest
        // bind.
        findViewById<TextView>(R.id.chargeDetail).setOnClickListener(){
            ParkRecordOrderDetailsActivity.start(this@ParkRecordSubmitOrderWithoutLicenseActivity, detailInfo)
        }

        // The openId answer arrives in showOpenId, which picks the payment route.
        findViewById<FastClickButton>(R.id.btnPayNow).setFastClickListener {
            presenter!!.loadOpenId(OpenIdEntity().apply {
                userId = UserUtils.getUserId(this@ParkRecordSubmitOrderWithoutLicenseActivity)
                parkCode = detailInfo.parkCode
            })
        }

        if (detailInfo.orderMoney == detailInfo.realMoney){
            findViewById<TextView>(R.id.tvPayMoney).text = detailInfo.realMoney.toString()
        }else{
            findViewById<TextView>(R.id.tvPayMoney).text = detailInfo.realMoney.toString()
        }

        // 缴费view
        findViewById<ParkRecordPayView>(R.id.park_pay_view).setup(
            activity = this,
            parkrecordDetailInfo = detailInfo,
            couponView = findViewById<CouponViewNewForRecord>(R.id.couponView),
            payAmountView = findViewById<TextView>(R.id.tvPayMoney),//价格
            couponRequestCode = 16,
            couponInfo = coupon
        )
    }

    /**
     * Pairs with the registration in onStart so the finished activity no longer receives
     * CodeEvent.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * Starts empty and is replaced in showCouponRecord; the pay button only exists after a bind,
     * so order creation and PayDialog2 read a loaded detail.
     */
    private var detailInfo = ParkRecordDetailInfo()


    /*优惠券回调*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 获取选中的优惠券信息
        if (resultCode == RESULT_OK) {
            // A cancelled picker or any other request code leaves coupon and the shown amounts
            // unchanged.
            when (requestCode) {
                16 -> {
                    if (data != null) {
                        // Request code 16 matches the couponRequestCode passed to ParkRecordPayView. An
                        // empty couponDetailId means no coupon was picked, so the coupon view is
                        // cleared with null and the detail is reloaded without one.
                        coupon =
                            data.getParcelableExtra<CouponInfo>(ParkingCouponActivity.RESULT_COUPON_KEY)
                        findViewById<CouponViewNewForRecord>(R.id.couponView).coupon = (
                            if (StringUtils.isEmpty(coupon!!.couponDetailId)) null else coupon
                        )
                        // A null couponDetailId falls back to "", so the reload then runs without
                        // a coupon.
                        coupon!!.couponDetailId?.let { requestPaymentForCoupon(it, false) }
                            ?: requestPaymentForCoupon("", false)
                        useBestCoupon = false
                    }
                }
            }
        }
    }

    /**
     * 展示详情
     */
    override fun showCouponRecord(detailInfo: ParkRecordDetailInfo) {
        // Stored before binding so the payment paths read the same detail the screen shows.
        this.detailInfo = detailInfo
        bindDetailInfo(detailInfo)
        findViewById<ParkRecordPayView>(R.id.park_pay_view).refreshCoupon()
        // The detail is still bound before this check; a non-empty waitingOutTime then hands the
        // record to the wait-leave screen and finishes.
        if (!StringUtils.isEmpty(detailInfo.waitingOutTime)) {
            ParkRecordDetailsForWaitLeaveActivity.start(this,parkRecord)
            finish()
        }
    }

    /**
     * 展示最优优惠券
     */
    override fun showBestCoupon(couponBestInfo: CouponBestInfo) {
        // Only stores the coupon and does not rebind, so its amount appears on the next
        // bindDetailInfo.
        useBestCoupon = true
        this.couponBestInfo = couponBestInfo
    }

    override fun showOpenId(info: OpenIdInfo) {
        // payMode 1 goes through the WeChat mini program; any other value opens PayDialog2 with
        // this activity as its callback.
        if (info.payMode == 1) { //微信支付
            if (StringUtils.isEmpty(info.xcxOpenId)) {//绑定微信的openId为空 需要去小程序维护
                val dialog = CommonMessageDialog(this, getString(R.string.please_go_to_miniprogram))
                dialog.setActionButton("确定", object : CommonMessageDialog.CommonMessageListener {
                    override fun onActionClick() {
                        if (AppUtils.isAppInstalled(this@ParkRecordSubmitOrderWithoutLicenseActivity, "com.tencent.mm")){
                            // Type 0 opens the login page and never reads the order, so an empty
                            // MonthlyOrderInfo is enough here.
                            launchWxMiniProgram(0, MonthlyOrderInfo())
                        } else {
                            ToastUtils.show(getString(R.string.please_install_wx))
                        }
                        dialog.dismiss()
                    }
                })
                dialog.show()
            } else {
                // With an openId present, the order is created first and the mini program is
                // opened only once the order response arrives.
                createMonthlyOrder(info)
            }
        } else {
            PayDialog2(this, this, detailInfo).show()
        }
    }

    /***
     * 创建停车缴费订单
     */
    private fun createMonthlyOrder(info: OpenIdInfo) {
        // The order uses business "normalpay" and channel "wxpayxcx", with the mini program openId
        // as certId and the total taken from detailInfo.realMoney.
        val userId = UserUtils.getUserId(this)
        val params = MonthlyOrderEntity()
        params.setBusiness("normalpay")
        params.setPayChannel("wxpayxcx")
        params.setParkType(detailInfo.parkType)
        params.setCertId(info.xcxOpenId)
        params.setTotalRealMoney(detailInfo.realMoney)

        val orderInfo = ArrayList<MonthlyOrderEntity.OrderInfoBean>()
        val orderInfoBean = MonthlyOrderEntity.OrderInfoBean()
        orderInfoBean.setBeginTime(detailInfo.inTime)
        orderInfoBean.setBuyer(userId)
        orderInfoBean.setArrearsType(detailInfo.arrearsType)
        orderInfoBean.setEndTime(detailInfo.outTime)
        orderInfoBean.setParkingRecordId(detailInfo.parkingRecordId)

        // parkType 1 gets the on-street subject text; every other type gets the off-street text.
        if (detailInfo.parkType == 1) {
            orderInfoBean.setGoodDetail("路内停车小程序缴费")
            orderInfoBean.setGoodSubject("路内停车小程序缴费")
        } else {
            orderInfoBean.setGoodDetail("路外停车小程序缴费")
            orderInfoBean.setGoodSubject("路外停车小程序缴费")
        }
        orderInfoBean.setOrderMoney(detailInfo.orderMoney)
        orderInfoBean.setParkCode(detailInfo.parkCode)
        orderInfoBean.setCouponRandomId(detailInfo.couponRandomId)
        orderInfoBean.setCouponDetailId(detailInfo.couponDetailId)
        orderInfoBean.setCouponTicketMoney(detailInfo.couponTicketMoney)
        orderInfoBean.setCouponMoney(detailInfo.couponMoney)
        orderInfoBean.setCouponRandomMoney(detailInfo.couponRandomMoney)
        orderInfoBean.setRealMoney(detailInfo.realMoney)
        orderInfoBean.setPlateNum(detailInfo.plateNum)
        orderInfoBean.setStallCode(detailInfo.stallCode)
        orderInfoBean.setPayForMoney(detailInfo.payForMoney)

        // The request always carries exactly one order item, copied field by field from
        // detailInfo.
        orderInfo.add(orderInfoBean)
        params.setOrderInfo(orderInfo)

        val retrofit = HttpNewHelper.getRetrofit()
        val monthlyOrderApi = retrofit.create(MonthlyOrderApi::class.java)
        monthlyOrderApi.submitParkingOrder(params)
            .compose(RxSchedulers.io_main())
            .subscribe(object : BaseNewObserver<MonthlyOrderInfo>(this) {
                // Only a successful response goes on to handleOrderInfo; both error paths keep the
                // base observer's handling.
                override fun onHandleSuccess(baseBean: MonthlyOrderInfo) {
                    handleOrderInfo(baseBean)
                }

                override fun onHandleDataError(code: Int, msg: String) {
                    super.onHandleDataError(code, msg)
                }

                override fun onHandleError(code: Int, msg: String) {
                    super.onHandleError(code, msg)
                }
            })
    }

    /**
     * 处理获取到的order
     */
    private fun handleOrderInfo(data: MonthlyOrderInfo) {
        // The WeChat package is checked before launching, because sendReq needs the app installed.
        if (AppUtils.isAppInstalled(this,"com.tencent.mm")){//是否安装微信
            launchWxMiniProgram(1, data)
        } else {
            ToastUtils.show("您的手机没有安装微信，请您先安装微信！")
        }
    }

    /**
     * 启动小程序
     */
    private fun launchWxMiniProgram(type: Int, data: MonthlyOrderInfo) {
        val wxapi: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID"

        if (type == 0){
            req.path = "pages/login/login"
        }else{
            //走微信
            val timeStamp = data.signParam.timeStamp
            val nonceStr = data.signParam.nonceStr
            var sign = data.signParam.sign
            val signType = data.signParam.signType
            var packageStr = data.signParam.packageX
            val realMoney = detailInfo.realMoney
            try {
                // sign and package arrive URL-encoded and are decoded before going into the path;
                // if decoding throws, the raw values are used.
                sign = URLDecoder.decode(sign, "UTF-8")
                packageStr = URLDecoder.decode(packageStr, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            // Values are joined without re-encoding, and realMoney comes from detailInfo, not from
            // the order response. Example: realMoney 3.5 ends the path with "&realMoney=3.5".
            req.path = "pages/tab2/pay/pay?" + "timeStamp=" + timeStamp +
                    "&nonceStr=" + nonceStr +
                    "&package=" + packageStr +
                    "&signType=" + signType +
                    "&sign=" + sign +
                    "&realMoney=" + realMoney
        }
        // 正式版小程序
        req.miniprogramType = 0
        // The mini program itself completes the payment, so this activity gets no result from this
        // call.
        wxapi.sendReq(req)
    }

    /**
     * Posts ParkRecordRefreshEvent so other screens can reload, opens the result screen with the
     * formatted amount, then finishes this activity.
     */
    override fun onAmountLoaded(amount: Double) {
        EventBus.getDefault().post(ParkRecordRefreshEvent())
        PaymentSuccessActivity.startForResult(this,
            PaymentSuccessExtra().apply {
                payMoney = StringUtils.formatMoney(amount)
                isSuccess = true
                attention = ToastUtils.getString(R.string.park_over_attention)
            },1, 16
        )
        finish()
    }

    /**
     * The failure screen always shows 0.0 and no attention text.
     */
    override fun onFailed() {
        EventBus.getDefault().post(ParkRecordRefreshEvent())
        PaymentSuccessActivity.startForResult(this, PaymentSuccessExtra().apply {
            payMoney = StringUtils.formatMoney(0.0)
            isSuccess = false
        },1, 16)
        finish()
    }

    companion object {
        /**
         * 正常显示记录缴费单
         *
         */
        @JvmStatic
        fun start(context: Context, data: ParkRecordNew,code:Int) {
            // The "data_bean" and "EXTRA_CODE" keys must match the reads in initPage and
            // bindDetailInfo.
            val intent = Intent(context, ParkRecordSubmitOrderWithoutLicenseActivity::class.java)
            intent.putExtra("data_bean", data)
            intent.putExtra("EXTRA_CODE", code)
            context.startActivity(intent)
        }
    }

    // 点击间隔
    private var lastClickTime: Long = 0
    /**
     * Touch-downs closer than this many milliseconds to the last accepted one are swallowed.
     */
    private val clickIntervalMillis = 1000L

    /**
     * Only ACTION_DOWN is filtered; later events of a swallowed gesture still reach super, but no
     * view received the down that would start it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 如果按下手指事件频繁触发，将拦截
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isRapidClick()) {
                return true // 拦截触摸事件
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // 判断是否在一秒内频繁点击
    fun isRapidClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val elapsed = currentTime - lastClickTime
        // lastClickTime moves only on an accepted ACTION_DOWN, so the gap is measured from the
        // last accepted touch. Example: accepted at 10000 ms, then touches at 10800 ms (swallowed)
        // and 11200 ms (passes). The first touch compares against 0 and always passes.
        if (elapsed > clickIntervalMillis) lastClickTime = currentTime
        return elapsed <= clickIntervalMillis
    }
}
