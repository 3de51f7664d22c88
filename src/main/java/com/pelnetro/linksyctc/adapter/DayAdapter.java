/*
 * Renders each DayInfo as a day tile and styles it by its selected flag. A selected tile gets a
 * white background with a primary border and primary title text. Any other tile gets a gray border
 * and black text.
 */
package com.pelnetro.linksyctc.adapter;

import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.monthly.DayInfo;

import java.util.List;

public class DayAdapter extends BaseQuickAdapter<DayInfo, BaseViewHolder> {

    public DayAdapter(List<DayInfo> beans) {
        super(R.layout.item_day_list, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, DayInfo item) {
        RelativeLayout layout = helper.getView(R.id.rootView);
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // previous item's selection styling.
        if(item.isSelect()){
            layout.setBackgroundResource(R.drawable.shape_rec_r2_white_primary);
            helper.setTextColor(R.id.tv_title,ContextCompat.getColor(mContext,R.color.colorPrimary));

        }else{
            layout.setBackgroundResource(R.drawable.shape_rec_r2_gray_border);
            helper.setTextColor(R.id.tv_title,ContextCompat.getColor(mContext,R.color.black));
        }
        // The day number is followed by 天, so a day of 7 shows as "7天".
        helper.setText(R.id.tv_title,item.getDay()+"天");
    }

}
