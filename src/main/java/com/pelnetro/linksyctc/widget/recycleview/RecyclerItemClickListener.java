/*
 * Adds nothing to RecyclerItemTouchListener: subclasses still implement both the tap and
 * long-press callbacks, keyed by adapter position.
 */
package com.pelnetro.linksyctc.widget.recycleview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Same as {@link RecyclerItemTouchListener}.
 */
public abstract class RecyclerItemClickListener extends RecyclerItemTouchListener {

    public RecyclerItemClickListener(RecyclerView view) {
        super(view);
    }
}
