/*
 * Sets each row's offsets from its adapter position and the adapter's item count at layout time.
 */
package com.pelnetro.linksyctc.widget.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty space between rows: {@code horizontal} px to the right of each item and {@code vertical}
 * px below each item but the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Only the last item gets no bottom space. For example, with 5 items positions 0 to 3 get
        // vertical px below and position 4 gets 0. A view without a position (-1) also counts as
        // not last.
        outRect.set(0, 0, horizontal, position < count - 1 ? vertical : 0);
    }
}
