/*
 * Shows one parking record: the park name and fee header, a dialog with the tariff, and one row
 * per payment. initPage reads the record from the intent and asks the presenter for the park's
 * rates. Whichever rates callback arrives binds the header, then asks for the user's plates when
 * the stored license flag is on, and always asks for the record detail, whose payments
 * showRecordInfo appends. plateStatus is written both by showPlates and by CodeEvent messages from
 * EventBus, which stays subscribed from onStart until onDestroy. Touch dispatch drops a press that
 * comes within a second of the last accepted one.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.parkrecord

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.entity.monthly.ParkCodeEntity
import com.pelnetro.linksyctc.entity.park.ParkRates
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailEntity
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo
import com.pelnetro.linksyctc.entity.park.PlateNewInfo
import com.pelnetro.linksyctc.mvp.contract.parkrecord.ParkRatesContract
import com.pelnetro.linksyctc.mvp.presenter.parkrecord.ParkRecordOrderDetailsPresenter
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity
import com.pelnetro.linksyctc.mvp.ui.dialog.SingleMsgDialog
import com.pelnetro.linksyctc.utils.CodeEvent
import com.pelnetro.linksyctc.utils.SPUtils
import com.pelnetro.linksyctc.utils.StringUtils
import com.pelnetro.linksyctc.widget.ParkRecordHeadMsgNewForFee
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.HashMap

class ParkRecordOrderDetailsActivity : BaseMvpActivity(), ParkRatesContract.View {
    /**
     * Set in initPage before any presenter call; every later step reads parkCode, parkName,
     * plateNum or the record id from it.
     */
    private lateinit var mData: ParkRecordDetailInfo
    private var viewCache: HashMap<Int, View>? = null

    /** 当前车牌状态 */
    private var plateStatus: Int = 0

    private  var presenter:  ParkRecordOrderDetailsPresenter? = null

    override fun getLayoutId(): Int = R.layout.activity_park_record_order_details

    /** 上次点击时间 */
    private var lastClickTime = 0L

    /** 两次点击中间最小间隔时间 */
    private val clickInterval = 1000L

    /** 数据类型 */
    private var dataType =1
    override fun initPage() {

        // The record placed here by start under EXTRA_DATA.
        mData  = intent.getParcelableExtra(EXTRA_DATA)
        // Falls back to 0 when the intent carries no DATA_TYPE extra, as with intents built by
        // start.
        dataType = intent.getIntExtra(DATA_TYPE, 0)

        presenter = ParkRecordOrderDetailsPresenter(this)
        // Only the rates are requested here; the plate and detail requests are chained from
        // showRates and onRatesLoadFailed, so the header is bound before they are sent.
        presenter?.loadParkRates(ParkCodeEntity(mData.parkCode))
    }

    override fun onStart() {
        super.onStart()
        // The check keeps a second onStart, after the activity was stopped, from registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /** 请求详情数据  */
    private fun requestDetail() {
        // Combines the record id and park type from mData with the signed-in user id kept by
        // SPUtils.
        val entity =  ParkRecordDetailEntity()
        entity.setParkingRecordId(this.mData.parkingRecordId)
        entity.setUserId(SPUtils.getUserId(this))
        entity.setParkType(this.mData.parkType);
        presenter?.loadParkRecordDetail(entity)
    }

    @SuppressLint("SetTextI18n")
    fun createPayInfoView(entity: ParkRecordDetailInfo.PayInfoBean): View{
        // Inflated without a parent, so the row takes no layout params until showRecordInfo adds
        // it to freeContainer.
        @SuppressLint("InflateParams") val linearLayout = layoutInflater.inflate(R.layout.item_parkrecord_order,null)
        val tvTime: TextView = linearLayout.findViewById(R.id.tvTime)
        tvTime.text = entity.payTime
        val tvPayChannel: TextView = linearLayout.findViewById(R.id.tvPayChannel)
        tvPayChannel.text = entity.payChannelDesc;
        val tvPaidMoney: TextView = linearLayout.findViewById(R.id.tvPaidMoney)
        // Amounts are printed as the number's own text plus the unit, so realMoney 12.5 shows as
        // "12.5元".
        tvPaidMoney.text = "${entity.realMoney}元"

        // The coupon row is hidden only when the amount is exactly 0.0; any other value, negative
        // included, is shown.
        if (entity.couponTicketMoney == 0.0){
            val layout:View = linearLayout.findViewById(R.id.layoutCoupon)
            layout.visibility = View.GONE
        }else{
            val tvCouponMoney: TextView = linearLayout.findViewById(R.id.tvCouponMoney)
            tvCouponMoney.text = "${entity.couponTicketMoney}元"
        }
        if (entity.couponRandomMoney == 0.0){
            val layout:View = linearLayout.findViewById(R.id.LayoutRandom)
            layout.visibility = View.GONE
        }else{
            val tvRandomMoney: TextView = linearLayout.findViewById(R.id.tvRandomMoney)
            tvRandomMoney.text = "${entity.couponRandomMoney}元"
        }

        return  linearLayout
    }
    /** 绑定车场信息 */
    private fun bindParkInfo(parkRates: ParkRates) {

        var tvParkName = findCachedView(R.id.tvParkName) as TextView
        tvParkName.setText(mData.parkName)

        val orderStandard = findCachedView(R.id.orderStandard) as TextView
        // The listener keeps the parkRates passed in; after a failed load that is an empty
        // ParkRates, so the dialog falls back to its placeholder text when the description is
        // empty.
        orderStandard.setOnClickListener {
            val dialog = SingleMsgDialog(this)
            dialog.setTitle(mData.parkName)
            dialog.setContent(if (StringUtils.isEmpty(parkRates.chargeStandardDesc))
                "暂无收费标准"
            else
                parkRates.chargeStandardDesc)
            dialog.show()
        }
        val view = findCachedView(R.id.mParkRecordHeadMsg) as ParkRecordHeadMsgNewForFee
        view.setParkPrice(mData.consume.toString())
        view.setInfo(mData)
    }

    /**
     * 车牌状态
     */
    @Subscribe
    fun onEventMainThread(event: CodeEvent) {
        // Overwrites the same field that showPlates sets, so whichever of the two runs last
        // decides the status.
        plateStatus = event.code
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration holds until destroy, so events still reach the activity while it is
        // stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /** 请求最新的车牌列表 */
    private fun requestPlates() {
        presenter?.loadPlateList(SPUtils.getUserId(this))

    }

    override fun showPlates(plates: ArrayList<PlateNewInfo>?) {
            if (plates!!.size > 0) {
                // associate keeps the last entry when two plates share a plateNum.
                val plateCodesMap = plates.associate { Pair(it.plateNum, it.certStatus) }
                //过滤注销车辆或车牌
                if (plateCodesMap.isNotEmpty()) {
                    // Null when the record's plate is not in the user's list.
                    val certStatus = plateCodesMap[mData.plateNum]
                    // Worked cases: status 3 leaves the name and plateStatus as they were; 4 gives
                    // 4; 2 gives 2; 1, any other value, or a missing plate gives 1.
                    if (certStatus == null || certStatus != 3) {
                        var tvParkName = findCachedView(R.id.tvParkName) as TextView
                        tvParkName.text = StringUtils.formatText(mData.parkName)
                        if (certStatus == null || certStatus != 4) {
                            plateStatus = if (certStatus == null || certStatus != 2) {
                                1
                            } else {
                                2
                            }
                        } else {
                            plateStatus = 4
                        }
                    }
                }
            }
    }

    override fun showRecordInfo(info: ParkRecordDetailInfo?) {
        // A present but empty payInfo list returns here and leaves the empty view showing; a null
        // list still hides it and shows an empty container.
        if ((info!!.payInfo != null) && info.payInfo.isEmpty()) {
            return
        }
        val emptyViewLine = findCachedView(R.id.emptyView) as LinearLayout
        emptyViewLine.visibility = View.GONE

        val freeContainerLine = findCachedView(R.id.freeContainer) as LinearLayout
        freeContainerLine.visibility = View.VISIBLE

        if (info.payInfo != null) {
            // Rows are appended after whatever the container already holds, without clearing it
            // first.
            for (item in info.payInfo) {
                val linearLayout = findCachedView(R.id.freeContainer) as LinearLayout

                val view = createPayInfoView(item)

                linearLayout.addView(view)
            }
        }
    }

    override fun showRates(parkRates: ParkRates) {
        bindParkInfo(parkRates)
        // The stored license flag decides whether plates are fetched at all; the detail is
        // requested either way.
        val isLoadPlatesComplete = SPUtils.getOpenLicense(this)
        if (isLoadPlatesComplete) {
            requestPlates()
        }
        requestDetail()
    }

    override fun onRatesLoadFailed() {
        // The failure path binds the header with default rates and then follows the same steps as
        // showRates.
        bindParkInfo(ParkRates())
        val isLoadPlatesComplete = SPUtils.getOpenLicense(this)
        if (isLoadPlatesComplete) {
            requestPlates()
        }
        requestDetail()
    }

    /**
     * 监听事件分发，拦截连续性的快速点击
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked; returning true consumes the press, so no view sees the
        // start of that gesture.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isDoubleClick()) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 判断是否是快速点击
     */
    fun isDoubleClick(): Boolean {
        // Returns true when the press comes 1000 ms or less after the last accepted one.
        val nowTime = System.currentTimeMillis()
        val intervalTime = nowTime - lastClickTime
        // The time moves only when the tap is let through. After a tap at 0 ms, one at 800 ms is
        // rejected and one at 1600 ms passes.
        if (intervalTime > clickInterval) lastClickTime = nowTime
        return intervalTime <= clickInterval
    }
    companion object {
        private const val EXTRA_DATA = "data_bean"
        private const val DATA_TYPE = "1"
        /**
         * 跳转详情
         * @param context Context
         */
        fun start(context: Context,data: ParkRecordDetailInfo?) {
            val intent = Intent(context, ParkRecordOrderDetailsActivity::class.java)
            intent.putExtra(EXTRA_DATA, data)
            context.startActivity(intent)
        }
    }



        fun findCachedView(viewId:Int):View?{
        val cacheView = viewCache ?: HashMap()
        viewCache = cacheView
        // A hit returns the cached view; on a miss findViewById runs and a non-null result is
        // stored, while a null result is not stored, so the lookup repeats on the next call.
        return cacheView[viewId] ?: findViewById<View?>(viewId)?.also { cacheView[viewId] = it }
    }
}
