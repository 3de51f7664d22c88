/*
 * Adapter that wraps another adapter. Positions 0 to n-1 pass straight through to the inner
 * adapter for view type, creation and binding, while position n is an extra text row created here
 * with type TYPE_ACTION. The observer set up in the constructor forwards the inner adapter's
 * notifyDataSetChanged, and refresh does the same from outside. In a GridLayoutManager, the extra
 * row spans all columns.
 */
package com.pelnetro.linksyctc.widget.recycleview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetro.linksyctc.R;

/**
 * Shows the wrapped adapter's rows, then one full-width "清除历史记录" row while there are rows.
 * Rows keep the wrapped adapter's positions; a tap on the extra row goes to the item click
 * listener with that row's position.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HeaderWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View type of the extra row; every other type belongs to the inner adapter.
    static final int TYPE_ACTION = -1000;

    private final RecyclerView.Adapter inner;
    private RecyclerViewHolder.OnItemClickListener itemClickListener;

    public HeaderWrapperAdapter(RecyclerView.Adapter adapter) {
        this.inner = adapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setItemClickListener(RecyclerViewHolder.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    private boolean isAction(int position) {
        // The extra row sits right after the inner rows: with 5 inner rows, it is at position 5.
        return position == inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        int count = inner.getItemCount();
        // There is no extra row when the inner adapter is empty: 0 inner rows give 0, and 5 give
        // 6.
        return count > 0 ? count + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isAction(position) ? TYPE_ACTION : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_ACTION) {
            // Inner holders are created by the inner adapter itself, so its bind code receives the
            // holder type it expects.
            return inner.onCreateViewHolder(parent, viewType);
        }
        TextView action = new TextView(parent.getContext());
        // 12dp of padding on every side; for example, 36px at density 3.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        action.setPadding(padding, padding, padding, padding);
        action.setGravity(Gravity.CENTER);
        action.setText("清除历史记录");
        action.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.text_hint));
        // Full-width RecyclerView params, so the row spans the list's width.
        action.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerViewHolder(action);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!isAction(position)) {
            // The position is passed unchanged, because the inner rows come first.
            inner.onBindViewHolder(holder, position);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the extra row's own position, which equals the inner count, so a
                    // listener can tell it apart from inner rows.
                    itemClickListener.onItem(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The extra row takes every span and each other position takes 1; this
                    // replaces any span lookup set earlier.
                    return isAction(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
