/*
 * Lists warning messages in item_warn_message rows. Each row shows the same fixed title, plus the
 * creation time and alarm content from its WarnInfo.RowsBean.
 */
package com.pelnetro.linksyctc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.entity.park.WarnInfo

/**
 * Description:预警消息
 */
class WarnMessageAdapter(list: ArrayList<WarnInfo.RowsBean>) : BaseQuickAdapter<WarnInfo.RowsBean, BaseViewHolder>(
        R.layout.item_warn_message,list){

    /**
     * Both parameters are nullable. A null helper skips binding, and a null bean passes null into
     * the time and content setText calls.
     */
    override fun convert(helper: BaseViewHolder?, bean: WarnInfo.RowsBean?) {
        helper?.setText(R.id.tv_title,"预警消息")
        helper?.setText(R.id.tv_time,bean?.createTime)
        helper?.setText(R.id.tv_content,bean?.alarmContent)
    }
}
