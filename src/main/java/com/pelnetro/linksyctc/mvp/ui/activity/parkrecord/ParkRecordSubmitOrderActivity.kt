/*
 * Shows one unpaid parking record, fetches its fee detail through the presenter, lets the user
 * pick a coupon, and submits a payment order. initPage sends records whose payStatus is 3 to
 * another screen. Every other record gets a map marker and a detail load without a coupon. The
 * presenter answers in showOrderRecord, which stores detailInfo and binds the views. A coupon
 * picked on the picker screen (request code 16) reloads the detail with that coupon. The pay
 * button builds the order from detailInfo, and showOrder hands the returned sign parameter to the
 * pay view, whose result opens the success or failure screen and finishes this activity.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.parkrecord

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.TextView
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.activity.PaymentSuccessActivity
import com.pelnetro.linksyctc.entity.PaymentSuccessExtra
import com.pelnetro.linksyctc.entity._req.ParkRecordReq
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderEntity
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderInfo
import com.pelnetro.linksyctc.entity.park.CouponInfo
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailEntity
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo
import com.pelnetro.linksyctc.entity.park.ParkRecordNew
import com.pelnetro.linksyctc.module.loading.PayResultCallback
import com.pelnetro.linksyctc.mvp.contract.parkrecord.ParkOrderContract
import com.pelnetro.linksyctc.mvp.presenter.parkrecord.ParkRecordSubmitOrderPresenter
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity
import com.pelnetro.linksyctc.mvp.ui.activity.ParkingCouponActivity
import com.pelnetro.linksyctc.utils.LocationUtils
import com.pelnetro.linksyctc.utils.LogUtils
import com.pelnetro.linksyctc.utils.StringUtils
import com.pelnetro.linksyctc.utils.UIUtils
import com.pelnetro.linksyctc.utils.UserUtils
import kotlinx.android.synthetic.main.activity_park_record_details_no_pay.*

/**
 * 路内、路外停车记录的订单提交与支付
 */
class ParkRecordSubmitOrderActivity : BaseMvpActivity(), ParkOrderContract.View {
  companion object {}

  override fun getLayoutId(): Int {
    return R.layout.activity_park_record_details_no_pay
  }

  // Set in initPage from the "data_bean" extra; the cast throws if that extra is absent or is not
  // a ParkRecordNew.
  private lateinit var mData: ParkRecordNew

  private var presenter: ParkRecordSubmitOrderPresenter? = null

  // Last coupon returned by the picker; it is kept so bindOrderDetail can put it back on the
  // coupon view after each reload.
  private var mCoupon: CouponInfo? = null

  // Latest detail from the presenter. It is a default instance until showOrderRecord first runs,
  // and submitOrder and openPaymentSuccess read it.
  private var detailInfo: ParkRecordDetailInfo = ParkRecordDetailInfo()

  override fun initPage() {
    mData = intent.getParcelableExtra<Parcelable>("data_bean") as ParkRecordNew
    presenter = ParkRecordSubmitOrderPresenter(this)
    // Records with payStatus 3 go to the wait-leave screen, and this activity finishes before the
    // map or the detail load is set up.
    if (mData.payStatus == 3) {
      ParkRecordDetailsForWaitLeaveActivity.start(this, mData)
      finish()
      return
    }
    initMap()
    loadOrderDetail("")
  }

  // An empty couponDetailId asks for the detail without a coupon; the presenter's answer comes
  // back through showOrderRecord.
  private fun loadOrderDetail(couponDetailId: String) {
    val entity = ParkRecordDetailEntity()
    entity.parkType = mData.type
    entity.parkingRecordId = mData.parkingRecordId
    entity.userId = UserUtils.getUserId(this)
    entity.couponDetailId = couponDetailId
    presenter?.loadParkRecordDetail(entity)
  }

  // The Baidu map view needs each lifecycle call forwarded to it.
  override fun onResume() {
    super.onResume()
    BaiduMapView.onResume()
  }

  override fun onPause() {
    super.onPause()
    BaiduMapView.onPause()
  }

  override fun onDestroy() {
    super.onDestroy()
    BaiduMapView.onDestroy()
  }

  private fun bindOrderDetail(info: ParkRecordDetailInfo) {
    UserUtils.setParkRecordState(this, 0)
    // The amount shown is orderMoney when positive, else consume, and the label flag follows the
    // same test; for example, orderMoney 0 and consume 5.5 show "5.5" with flag 0.
    mParkRecordHeadMsg.showFeeAndLabel(if (info.orderMoney > 0) info.orderMoney.toString() else info.consume.toString(), if (info.orderMoney > 0) 1 else 0)
    mParkRecordHeadMsg.bindRecord(info, mData.payStatus)
    UserUtils.setParkRecordCount(this, 0)

    chargeDetail.setOnClickListener { ParkRecordOrderDetailsActivity.start(this, info) }
    btnPayNow.setFastClickListener(View.OnClickListener { submitOrder() })

    // Here detailInfo is the same object as info, because showOrderRecord assigns it before
    // calling this method.
    if (info.orderMoney == info.realMoney) {
      tvPayMoney.text = detailInfo.realMoney.toString()
    } else {
      tvPayMoney.text = detailInfo.realMoney.toString()
    }
    // Passes request code 16, the same code onActivityResult matches for a coupon selection.
    park_pay_view.setup(this, info, couponView, tvPayMoney, 16, mCoupon)
    // Puts the chosen coupon back on the view, since each reload rebinds the pay view.
    if (mCoupon != null) {
      couponView.coupon = mCoupon!!
    }
  }

  // Zooms to level 18, drops a marker at the record's coordinates, and opens a bubble with the
  // park name above it.
  private fun initMap() {
    Log.d("测试===", "dev1")
    with(BaiduMapView.map) {
      uiSettings.setAllGesturesEnabled(true)
      setMapStatus(MapStatusUpdateFactory.zoomTo(18.0f))
      LocationUtils.setupMapView(BaiduMapView, 1)
      val point = LatLng(mData.lat.toDouble(), mData.lng.toDouble())
      val icon = BitmapDescriptorFactory
          .fromResource(R.drawable.park_record_pos)
      val marker = addOverlay(MarkerOptions()
          .position(point)
          .icon(icon)
          .draggable(true)
          .animateType(MarkerOptions.MarkerAnimateType.grow)) as Marker

      val popMenuView = layoutInflater.inflate(R.layout.park_record_bubble, null)
      popMenuView.findViewById<TextView>(R.id.tvParkName).text = mData.parkName


      // The bubble is raised by the marker icon's intrinsic height so it sits above the pin; a
      // 60-pixel icon gives an offset of -60.
      val drawable = UIUtils.getDrawable(R.drawable.park_record_pos)
      val yOffset = drawable.intrinsicHeight
      showInfoWindow(InfoWindow(BitmapDescriptorFactory.fromView(popMenuView), point, -yOffset, NoOpInfoWindowClickListener))

      // Integer math divides first, so a 1003-pixel-tall view puts the marker at 1003 / 5 * 4 =
      // 800.
      val builder = MapStatus.Builder()
      builder.target(point)
      // 标记点位于地图水平居中、垂直方向 4/5 处
      builder.targetScreen(Point((BaiduMapView.right - BaiduMapView.left) / 2, (BaiduMapView.bottom - BaiduMapView.top) / 5 * 4))
      setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
      Log.d("测试===", "dev5")
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled or failed results leave the current coupon and detail as they were.
    if (resultCode != Activity.RESULT_OK) {
      return
    }
    when (requestCode) {
      16//选择优惠券
      -> {
        if (data != null) {
          mCoupon = data.getParcelableExtra<CouponInfo>(ParkingCouponActivity.RESULT_COUPON_KEY)
          // An empty couponDetailId from the picker clears the coupon view, and the reload below
          // then asks for the detail without a coupon.
          couponView.coupon = if (StringUtils.isEmpty(mCoupon!!.couponDetailId)) null else mCoupon
          loadOrderDetail(mCoupon!!.couponDetailId)
        }
      }
    }
  }

  // Returns early when ensureLoggedIn fails. Otherwise it builds a single-entry order from
  // mData.inTime and the fields of detailInfo, so showOrderRecord must have run first.
  private fun submitOrder() {
    if ( !ensureLoggedIn()) return
    val userId = UserUtils.getUserId(this)
    val couponId = couponView.couponId
    val parkingRecordId = mData.parkingRecordId
    val type = mData.type
    val req = ParkRecordReq(couponId, parkingRecordId, userId, type)
    LogUtils.debug(req.toString())

    val monthlyOrderEntity = MonthlyOrderEntity()
    monthlyOrderEntity.parkType = detailInfo.parkType
    monthlyOrderEntity.business = "normalpay"
    monthlyOrderEntity.totalRealMoney = detailInfo.realMoney
    // Only payWay values 1 and 2 set a channel. Any other value leaves payChannel unset.
    when (park_pay_view.payWay) {
      1 -> monthlyOrderEntity.payChannel = "wxpayapp"
      2 -> monthlyOrderEntity.payChannel = "alipayapp"
    }
    val orderInfo: MutableList<MonthlyOrderEntity.OrderInfoBean> = ArrayList()
    val orderInfoBean = MonthlyOrderEntity.OrderInfoBean()
    orderInfoBean.beginTime = mData.inTime
    orderInfoBean.buyer = UserUtils.getUserId(this)
    orderInfoBean.arrearsType = detailInfo.arrearsType
    orderInfoBean.couponDetailId = detailInfo.couponDetailId
    orderInfoBean.couponMoney = detailInfo.couponMoney
    orderInfoBean.endTime = detailInfo.outTime
    orderInfoBean.parkingRecordId = detailInfo.parkingRecordId
    // parkType 1 gets the on-street description, and every other type gets the off-street one.
    if (detailInfo.parkType == 1) {
      orderInfoBean.goodDetail = "路内停车APP缴费"
      orderInfoBean.goodSubject = "路内停车APP缴费"
    } else {
      orderInfoBean.goodDetail = "路外停车APP缴费"
      orderInfoBean.goodSubject = "路外停车APP缴费"
    }
    orderInfoBean.orderMoney = detailInfo.orderMoney
    orderInfoBean.parkCode = detailInfo.parkCode
    orderInfoBean.couponRandomId = detailInfo.couponRandomId
    orderInfoBean.couponTicketMoney = detailInfo.couponTicketMoney
    orderInfoBean.couponRandomMoney = detailInfo.couponRandomMoney
    orderInfoBean.realMoney = detailInfo.realMoney
    orderInfoBean.plateNum = detailInfo.plateNum
    orderInfoBean.payForMoney = detailInfo.payForMoney
    orderInfo.add(orderInfoBean)
    monthlyOrderEntity.orderInfo = orderInfo
    // The presenter's reply arrives in showOrder.
    presenter?.submitMonthlyOrder(monthlyOrderEntity)
  }

  override fun showOrderRecord(info: ParkRecordDetailInfo) {
    // Must run before bindOrderDetail, which reads detailInfo for the payable amount.
    detailInfo = info
    bindOrderDetail(info)
    park_pay_view.refreshCoupon()
  }

  override fun showOrder(info: MonthlyOrderInfo?) {
    // A null info throws here. The sign parameter is passed to the pay view, and its callback
    // picks the result screen.
    val value = info!!.signParam
    park_pay_view.pay(value, PayResultCallback { result ->
      LogUtils.info(result.toString())
      when {
        result.isSuccess -> openPaymentSuccess()
        else -> openPaymentFailure()
      }
    })
  }

  private fun openPaymentSuccess() {
    val success = PaymentSuccessExtra()

    // The success screen shows the formatted realMoney, and this screen finishes so the paid
    // record is not shown again.
    success.payMoney = StringUtils.formatMoney(detailInfo.realMoney)
    success.success = true
    success.attention = UIUtils.getString(R.string.park_over_attention)
    PaymentSuccessActivity.start(this, success, 1)
    finish()
  }

  private fun openPaymentFailure() {
    val failure = PaymentSuccessExtra()

    // The failure screen always shows a zero amount.
    failure.payMoney = StringUtils.formatMoney(0.0)
    failure.success = false
    PaymentSuccessActivity.start(this, failure, 1)
    finish()
  }

  override fun onOrderPlaced() {
    // Reloads the detail without a coupon and hides the pay button.
    loadOrderDetail("")
    btnPayNow.visibility = View.GONE
  }

}
