/*
 * Lists park history entries in item_search_location_history rows, the same layout
 * LocationHistoryAdapter uses, but shows each entry's park name instead of its address.
 */
package com.pelnetro.linksyctc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.widget.recycleview.BaseRecyclerAdapter;
import com.pelnetro.linksyctc.widget.recycleview.RecyclerViewHolder;

import java.util.List;

public class ParkHistoryAdapter extends BaseRecyclerAdapter<NearParkInfo.RowsBean> {
    private boolean selected = false;

    public ParkHistoryAdapter(Context context, List<NearParkInfo.RowsBean> infos) {
        super(context, infos);
    }

    @Override
    public void bindData(final RecyclerViewHolder holder, final NearParkInfo.RowsBean model, final int position) {
        // A null entry returns early, so a recycled row keeps the park name it showed before.
        if (model==null){
            return;
        }

        TextView name = holder.getView(R.id.tv_item_name);
        name.setText(model.getParkName());


    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_location_history;
    }
}
