/*
 * A ConstraintLayout that inflates a fee-detail header and shows entry time, exit time, duration,
 * plate and stall code from a ParkRecordDetailInfo through setInfo. setParkPrice sets the price on
 * its own and does not depend on setInfo. Absent exit time and long plates are hidden with
 * INVISIBLE, which keeps their space, while an empty stall row is hidden with GONE.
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
import com.pelnetro.linksyctc.utils.StringUtils
import org.jetbrains.anko.dip

class ParkRecordHeadMsgNewForFee @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        setPadding(0, 0, 0, this.context.dip(20))
        LayoutInflater.from(context).inflate(R.layout.parkrecord_head_message_new_fee_detail, this, true)
    }

    /**
     * 设置 停车费用
     */
    fun setParkPrice(money:String){
        findViewById<TextView>(R.id.tvParkPrice).text ="￥" +money
    }

    /**
     * 设置 停车详情信息
     */
    fun setInfo(bean: ParkRecordDetailInfo){
        //进入时间
        findViewById<TextView>(R.id.tv_drive_in_time).text =bean.inTime
        //离开时间
        if (bean.status == 1) {
            // Status 1 hides the exit-time row but keeps its space; the exit-time text is still
            // written below in both cases.
            findViewById<LinearLayout>(R.id.rl_drive_out_time).setVisibility(View.INVISIBLE)
        } else {
            findViewById<LinearLayout>(R.id.rl_drive_out_time).setVisibility(View.VISIBLE)
        }
        findViewById<TextView>(R.id.tv_drive_out_time).text =bean.outTime
        findViewById<TextView>(R.id.tv_park_time).text =DateUtils.formatDuration(bean.parkingTime.toLong())
        // 车牌号超过8位
        if(bean.plateNum.length > 8) {
            // Only the plate TextView is hidden, not its row, and its earlier text is left in
            // place.
            findViewById<TextView>(R.id.tv_plate_num).setVisibility(View.INVISIBLE)
        } else {
            findViewById<TextView>(R.id.tv_plate_num).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tv_plate_num).text =bean.plateNum
        }
        //车位编号
        if (bean.stallCode == null || StringUtils.isEmpty(bean.stallCode)) {
            findViewById<LinearLayout>(R.id.ll_stallcode).setVisibility(View.GONE)
        } else {
            findViewById<LinearLayout>(R.id.ll_stallcode).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tv_stallcode).text =bean.stallCode
        }
    }
}
