/*
 * Passes the context and span count straight to GridLayoutManager and changes nothing else, so
 * measuring is GridLayoutManager's own.
 */
package com.pelnetro.linksyctc.widget.recycleview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid for lists with wrap_content height: the grid auto-measures, so the list takes the height
 * of its rows.
 */
public class WrapContentGridManager extends GridLayoutManager {

    public WrapContentGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
