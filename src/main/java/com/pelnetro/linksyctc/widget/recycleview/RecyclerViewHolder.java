/*
 * Each holder caches its child views by id in a SparseArray, so binding a recycled row again skips
 * the findViewById tree walk.
 */
package com.pelnetro.linksyctc.widget.recycleview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for {@link BaseRecyclerAdapter}: looks child views up once and keeps them.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        void onItem(int position);
    }

    public interface ItemClickListener extends OnItemClickListener {
    }

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id that is not found stores null, so the lookup is repeated on every call and the
        // caller gets null. The cast is unchecked, so a wrong type fails at the caller's
        // assignment.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        // Throws if the id is missing, because getView returns null, or if the view is not a
        // TextView, because the cast then fails.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
