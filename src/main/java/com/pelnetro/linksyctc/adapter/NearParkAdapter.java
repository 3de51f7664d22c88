/*
 * Binds nearby parking entries to item_search_location rows. Each row shows the address as the
 * main line, the park name under it and the distance in km. BaseRecyclerAdapter takes the layout
 * from getItemLayoutId and calls bindData for each row.
 */
package com.pelnetro.linksyctc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.widget.recycleview.BaseRecyclerAdapter;
import com.pelnetro.linksyctc.widget.recycleview.RecyclerViewHolder;

import java.util.List;

/**
 * description: 附近停车场
 */
public class NearParkAdapter extends BaseRecyclerAdapter<NearParkInfo.RowsBean> {
    private boolean selected = false;

    public NearParkAdapter(Context context, List<NearParkInfo.RowsBean> infos) {
        super(context, infos);
    }

    @Override
    public void bindData(final RecyclerViewHolder holder, final NearParkInfo.RowsBean model, final int position) {
        // A null entry returns before any view is touched, so a recycled row keeps the previous
        // entry's address, name and distance.
        if (model==null){
            return;
        } else {
            TextView name = holder.getView(R.id.tv_item_name);
            TextView info = holder.getView(R.id.tv_info);

            name.setText(model.getAddress());
            info.setText(model.getParkName());
            // The distance is concatenated with "km", so a distance of 3 shows as "3km". This one
            // is set through the holder's setText rather than a looked-up TextView.
            holder.setText(R.id.tv_park_distance, model.getDistance()+"km");

        }



    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_location;
    }
}
