/*
 * Binds each MainHeadModule in the list to an item_home_service_head row: its name goes into
 * tvName and its drawableId becomes the image of iv_name.
 */
package com.pelnetro.linksyctc.adapter

import android.content.Context
import android.widget.ImageView
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.entity.MainHeadModule
import com.pelnetro.linksyctc.widget.recycleview.BaseRecyclerAdapter
import com.pelnetro.linksyctc.widget.recycleview.RecyclerViewHolder

/**
 * 首页服务头部
 */
class HomeServiceHeadAdapter(context: Context,list: ArrayList<MainHeadModule>) : BaseRecyclerAdapter<MainHeadModule>(context,list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_home_service_head
    }

    override fun convert(holder: RecyclerViewHolder, t: MainHeadModule, position: Int) {
        holder.setText(R.id.tvName, t.name)
        // The cast expects iv_name to be an ImageView. Any other view type throws
        // ClassCastException.
        val iconView = holder.getView(R.id.iv_name) as ImageView
        iconView.setImageResource(t.drawableId)
    }
}
