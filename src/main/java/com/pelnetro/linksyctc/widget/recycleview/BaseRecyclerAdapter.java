/*
 * RecyclerView adapter base: subclasses supply a layout id per view type and fill rows by
 * overriding bindData or convert. onCreateViewHolder inflates that layout into a
 * RecyclerViewHolder, and onBindViewHolder attaches the optional click listener before handing the
 * item at the position to bindData. The list passed in is used directly, so changes made through
 * getData appear after a notify call.
 */
package com.pelnetro.linksyctc.widget.recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list: one layout per view type from {@link #getItemLayoutId(int)}, rows filled
 * by {@link #bindData} (which defaults to {@link #convert}).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    private RecyclerViewHolder.OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.mContext = context;
        // A null list becomes an empty one, so getItemCount and getData never face null.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public abstract int getItemLayoutId(int viewType);

    public void bindData(RecyclerViewHolder holder, T item, int position) {
        convert(holder, item, position);
    }

    /**
     * Empty by default; a subclass that overrides neither bindData nor convert shows unfilled
     * rows.
     */
    public void convert(RecyclerViewHolder holder, T item, int position) {
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // The listener is attached at bind time, so rows react only if setOnItemClickListener was
        // called before they were bound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at tap time rather than the one it was bound
                    // with, so the position stays right after moves; NO_POSITION, reported during
                    // removal, is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        itemClickListener.onItem(pos);
                    }
                }
            });
        }
        bindData(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
