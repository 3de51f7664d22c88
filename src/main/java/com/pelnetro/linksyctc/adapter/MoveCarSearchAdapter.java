/*
 * Fills item_move_car_search_location rows with the name of each Baidu map PoiInfo result.
 */
package com.pelnetro.linksyctc.adapter;

import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.linksyctc.R;

import java.util.List;

/**
 * Description：挪车搜索列表
 */
public class MoveCarSearchAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public MoveCarSearchAdapter(List<PoiInfo> data) {
        super(R.layout.item_move_car_search_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {

        // A null entry skips binding, so the row keeps any name a recycled view already shows.
        if (item != null) {
            TextView name = helper.getView(R.id.tv_item_name);
            name.setText(item.getName());
        }
    }
}
