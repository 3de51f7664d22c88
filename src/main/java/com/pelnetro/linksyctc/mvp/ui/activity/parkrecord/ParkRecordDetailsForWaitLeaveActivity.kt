/*
 * Shows a parking record whose parking has succeeded but which has not yet left. initPage reads
 * the launch extras, builds a ParkRecordDetailEntity and asks the presenter for the detail.
 * showRecordDetail stores that detail, fills in the park name and only then requests the user's
 * plates. showPlates takes the certStatus of the matching plate and calls bindHeadMsg, which fills
 * the fee header, the leave-time tip and the detail link from detailInfo, so the detail must load
 * before the plates. A failed plate load closes the screen through onBackPressed.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.parkrecord

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailEntity
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo
import com.pelnetro.linksyctc.entity.park.ParkRecordNew
import com.pelnetro.linksyctc.entity.park.PlateNewInfo
import com.pelnetro.linksyctc.mvp.contract.parkrecord.ParkRecordDetailContract
import com.pelnetro.linksyctc.mvp.presenter.parkrecord.ParkRecordDetailPresenter
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity
import com.pelnetro.linksyctc.utils.DateUtils
import com.pelnetro.linksyctc.utils.LogUtils
import com.pelnetro.linksyctc.utils.StringUtils
import com.pelnetro.linksyctc.utils.UserUtils
import com.pelnetro.linksyctc.widget.ParkRecordHeadMsgNew
import kotlinx.android.synthetic.main.activity_park_record_details_for_suc_and_leave.*

/**
 * 停车成功待离场
 */
class ParkRecordDetailsForWaitLeaveActivity : BaseMvpActivity(), ParkRecordDetailContract.View {


    // Set only for non-push launches, from "data_bean", and stays null for push launches.
    private var parkRecord: ParkRecordNew? = null
    // Defaults to 3 when the "code" extra is missing and is overwritten in showPlates by a
    // matching plate. In this class it is only logged.
    private var certStatus = 0
    private var parkRecordId: String? = null
    private var presenter: ParkRecordDetailPresenter? = null
    // Starts as an empty instance and is replaced in showRecordDetail before bindHeadMsg reads it.
    private var detailInfo: ParkRecordDetailInfo = ParkRecordDetailInfo()
    // Both start helpers put false, so only intents without "is_from_push" are treated as push
    // launches.
    private var isFromPush = true

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            bean: ParkRecordNew
        ) {
            val intent = Intent(context, ParkRecordDetailsForWaitLeaveActivity::class.java)
            // start and startWithCode differ only in the "code" extra.
            intent.putExtra("data_bean", bean)
            intent.putExtra("is_from_push", false)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithCode(context: Context, bean: ParkRecordNew, code: Int) {
            val intent = Intent(context, ParkRecordDetailsForWaitLeaveActivity::class.java)
            intent.putExtra("data_bean", bean)
            intent.putExtra("is_from_push", false)
            intent.putExtra("code", code)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_park_record_details_for_suc_and_leave
    }

    override fun initPage() {
        presenter = ParkRecordDetailPresenter(this)

        isFromPush = intent.getBooleanExtra("is_from_push", true)

        certStatus = intent.getIntExtra("code", 3)

        val entity = ParkRecordDetailEntity()
        entity.userId = UserUtils.getUserId(this)

        if (!isFromPush) {
            parkRecord = intent.getParcelableExtra("data_bean")
            // The !! throws if a non-push intent has no "data_bean".
            entity.parkType = parkRecord!!.type
            entity.parkingRecordId = parkRecord?.parkingRecordId
        } else {
            // A push launch supplies only the record id, so parkType is left unset.
            parkRecordId = intent.getStringExtra("park_record_id")
            entity.parkingRecordId = parkRecordId
        }

        presenter?.loadParkRecordDetail(entity)
    }

    override fun onPlatesLoadFailed() {
        onBackPressed()
    }

    override fun showRecordDetail(info: ParkRecordDetailInfo) {
        detailInfo = info

        tv_park_name.text = detailInfo.parkName

        // The plate request is chained here, so showPlates, and through it bindHeadMsg, runs only
        // after detailInfo holds the loaded detail.
        presenter?.loadPlateList(UserUtils.getUserId(this))

    }

    override fun showPlates(list: ArrayList<PlateNewInfo>?) {
        // The !! throws on a null list. The first plate whose plateNum equals the record's
        // plateNum wins, and if none matches, certStatus keeps its launch value.
        for (plate in list!!) {
            if (plate.plateNum == parkRecord?.plateNum) {
                certStatus = plate.certStatus
                break
            }
        }
        LogUtils.log(this, "car certificate:$certStatus")

        // The header views are bound only once the plates have arrived.
        bindHeadMsg(mParkRecordHeadMsg!!, tvLeaveTime!!, chargeDetail!!)
    }

    /**
     * 设置头部费用
     */
    private fun bindHeadMsg(
        head: ParkRecordHeadMsgNew,
        leaveTip: TextView,
        tvDetail: TextView
    ) {

        // The fee shown depends on orderMoney. For example, orderMoney 0.0 with consume 12.5 shows
        // "12.5" with label 0, and orderMoney 8.0 shows "8.0" with label 1.
        if (detailInfo.orderMoney <= 0) {
            head.showFeeAndLabel(detailInfo.consume.toString(), 0)
        } else {
            head.showFeeAndLabel(detailInfo.orderMoney.toString(), 1)
        }


        head.setCouponMoney(detailInfo.couponTicketMoney)

        // parkRecord is only set when started with is_from_push false; a push launch takes the
        // pay status from the detail.
        head.bindRecord(detailInfo, parkRecord?.payStatus ?: detailInfo.status)

        head.setEnable(false)

        //应付为0
        if (detailInfo.orderMoney == 0.0) {
            // Only an exact 0.0 shows the tip. A negative orderMoney takes the consume branch
            // above but gets no tip.
            showLeaveTip(leaveTip)
        }

        tvDetail.setOnClickListener {
            // The lambda reads detailInfo when the click happens, so it opens whatever detail is
            // stored at that moment.
            ParkRecordOrderDetailsActivity.start(this, detailInfo)
        }

    }


    /**
     * 显示离场时间提示
     */
    @SuppressLint("SetTextI18n")
    private fun showLeaveTip(tipView: TextView) {


        // With no waiting-out time the tip is skipped and the view keeps its earlier visibility.
        if (StringUtils.isEmpty(detailInfo.waitingOutTime)) return

        tipView.visibility = View.VISIBLE
        // The finished text reads "请在", then the time as HH:mm, then "前离场，避免二次缴费".
        tipView.text = "请在"
        val time = DateUtils.formatDate(detailInfo.waitingOutTime ?: "0", "HH:mm")
        val timeSpan = SpannableString(time)
        // Both RelativeSizeSpans cover the whole time, and their factors multiply, so the time is
        // drawn at about 0.8 × 1.7 = 1.36 times the base size, in the primary colour.
        timeSpan.setSpan(RelativeSizeSpan(0.8f), 0, timeSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val blueColor = ContextCompat.getColor(this, R.color.colorPrimary)
        timeSpan.setSpan(ForegroundColorSpan(blueColor), 0, timeSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        timeSpan.setSpan(RelativeSizeSpan(1.7f), 0, timeSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Appending a SpannableString keeps its spans, so only the time part is styled.
        tipView.append(timeSpan)
        tipView.append("前离场，避免二次缴费")


    }
}
