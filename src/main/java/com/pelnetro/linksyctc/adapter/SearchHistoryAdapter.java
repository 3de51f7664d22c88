package com.pelnetro.linksyctc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.widget.recycleview.BaseRecyclerAdapter;
import com.pelnetro.linksyctc.widget.recycleview.RecyclerViewHolder;

import java.util.List;

/**
 * Adapter listing search-history parking lots by name only; every row uses the same
 * item_search_location_history layout, whatever its position.
 */
public class SearchHistoryAdapter extends BaseRecyclerAdapter<NearParkInfo.RowsBean> {
    public SearchHistoryAdapter(Context context, List<NearParkInfo.RowsBean> datas) {
        super(context, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, NearParkInfo.RowsBean item, int position) {
        // A null entry skips the setText, so a recycled row keeps the name it showed before.
        if (item != null) {
            TextView textView = holder.getView(R.id.tv_item_name);
            textView.setText(item.getParkName());
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_search_location_history;
    }
}
