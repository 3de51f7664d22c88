/*
 * Every touch the RecyclerView offers for interception is fed into a GestureDetector, which turns
 * a completed tap into onItemClick and a held press into onItemLongClick. Both paths go through
 * findItem, so a row is reported only when it has a real adapter position and is not the header
 * adapter's action row. The listener never claims the gesture, so scrolling and the rows' own
 * click handlers keep working alongside it.
 */
package com.pelnetro.linksyctc.widget.recycleview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on the rows of a RecyclerView by adapter position. The extra row
 * of a {@link HeaderWrapperAdapter} handles its own clicks and is not reported.
 */
public abstract class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    public RecyclerItemTouchListener(RecyclerView view) {
        this.recyclerView = view;
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findItem(e);
                if (child != null) {
                    onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                // This value only feeds GestureDetector.onTouchEvent, whose result is ignored in
                // onInterceptTouchEvent, so it cannot stop the RecyclerView from handling the tap.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findItem(e);
                if (child != null) {
                    onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    private View findItem(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // NO_POSITION covers a row that is being removed or has not been laid out since the last
        // adapter change; without this check subclasses would be handed -1.
        if (child == null || recyclerView.getChildAdapterPosition(child) == RecyclerView.NO_POSITION
                || recyclerView.getChildViewHolder(child).getItemViewType() == HeaderWrapperAdapter.TYPE_ACTION) {
            return null;
        }
        return child;
    }

    public abstract void onItemClick(View view, int position);

    public abstract void onItemLongClick(View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false keeps the listener a passive observer: the detector sees each event, but
        // the RecyclerView and its children still receive and handle it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
