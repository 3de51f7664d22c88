/*
 * Another name for RecyclerItemTouchListener with no added behaviour; subclasses implement
 * onItemClick and onItemLongClick themselves.
 */
package com.pelnetro.linksyctc.widget.recycleview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Same as {@link RecyclerItemTouchListener}.
 */
public abstract class RecyclerItemListener extends RecyclerItemTouchListener {

    public RecyclerItemListener(RecyclerView view) {
        super(view);
    }
}
