/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and drives paged loading through one
 * OnRefreshListener. A pull or autoRefresh resets to page 1 and asks for it, while scrolling down
 * to the bottom asks for the next page. The caller answers each request with setData or
 * onLoadSuccess, which stops the spinner, records from the page's emptiness whether more pages
 * exist, and clears or appends rows in the adapter's list; onLoadError rolls the page counter
 * back. The scroll listener and these callbacks share page, loadingMore and hasMore, so every
 * request must be answered through them or paging stalls.
 */
package com.pelnetro.linksyctc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Pulling down (or {@link #autoRefresh()}) asks the
 * listener for page 1; scrolling to the end after a page with rows asks for the next page. The
 * rows go into the adapter's own list, so callers that keep that list see them.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SwipeRefreshRecyclerView extends FrameLayout {

    public interface OnRefreshListener {
        /**
         * isRefresh is true for page 1, whose rows replace the list, and false for a later page,
         * whose rows are appended.
         */
        void onRefresh(boolean isRefresh, int page);
    }

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private OnRefreshListener listener;
    // Number of the page last requested: 1 after a refresh, and incremented before each load-more
    // request.
    private int page = 1;
    // True from a load-more request until its answer, so further scroll events do not ask for the
    // same page again.
    private boolean loadingMore;
    // Whether the last answered page had rows; it starts false, so no load-more happens until a
    // first page arrives with data.
    private boolean hasMore;

    public SwipeRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initView();
        refreshLayout.setOnRefreshListener(this::requestFirstPage);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Fires only on a downward scroll that has reached the end (canScrollVertically(1)
                // is false), while more pages may exist, no load-more is pending, no refresh
                // spinner shows, and a listener is set.
                if (dy > 0 && hasMore && !loadingMore && !refreshLayout.isRefreshing()
                        && listener != null && !rv.canScrollVertically(1)) {
                    loadingMore = true;
                    // Pre-increment: after page 1 this requests page 2 and leaves page at 2;
                    // onLoadError undoes the step if that load fails.
                    listener.onRefresh(false, ++page);
                }
            }
        });
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void initRecyclerView() {
        initView();
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setAdapter(BaseQuickAdapter adapter, int emptyLayoutId) {
        setAdapter(adapter);
        // The empty view is inflated against the RecyclerView only for its layout params, not
        // attached to it; the adapter shows it while it has no rows.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(emptyLayoutId, recyclerView, false));
    }

    public void initAdapter(BaseQuickAdapter adapter, int emptyLayoutId) {
        setAdapter(adapter, emptyLayoutId);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void autoRefresh() {
        // The spinner is shown by hand because SwipeRefreshLayout calls its own listener only on a
        // user's pull.
        refreshLayout.setRefreshing(true);
        requestFirstPage();
    }

    public void refresh() {
        autoRefresh();
    }

    public void startRefresh() {
        autoRefresh();
    }

    private void requestFirstPage() {
        // Resetting loadingMore here means a refresh that starts during a pending load-more does
        // not leave the scroll listener blocked.
        page = 1;
        loadingMore = false;
        if (listener != null) {
            listener.onRefresh(true, page);
        }
    }

    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
        // Also clears loadingMore, so the next scroll to the end can request again.
        loadingMore = false;
    }

    public void finishRefresh() {
        stopRefresh();
    }

    /**
     * The whole list at once: replaces the rows and turns paging off.
     */
    public void setData(List data) {
        setData(true, data);
        // This is set after the inner call because that call sets hasMore from the list's
        // emptiness.
        hasMore = false;
    }

    /**
     * One page: page 1 replaces the rows, later pages are appended. An empty page ends paging.
     */
    public void setData(boolean isRefresh, List data) {
        stopRefresh();
        // An empty or null page ends paging: if page 3 comes back with 0 rows, hasMore becomes
        // false and scrolling no longer requests page 4.
        hasMore = data != null && !data.isEmpty();
        if (adapter == null) {
            // Without an adapter the paging state is still updated, but no rows are stored.
            return;
        }
        List rows = adapter.getData();
        // The rows != data check covers a caller passing the adapter's own list back; clearing it
        // would empty data before addAll.
        if (isRefresh && rows != data) {
            rows.clear();
        }
        // Appends the page; when data is the adapter's own list, it already holds the rows.
        if (data != null && rows != data) {
            rows.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void showData(List data) {
        setData(data);
    }

    public void onLoadSuccess(boolean isRefresh, List data) {
        setData(isRefresh, data);
    }

    public void onLoadError() {
        // Only a failed load-more moved page forward; a failed refresh leaves page at 1.
        if (loadingMore) {
            page--;
        }
        stopRefresh();
    }

    public void onLoadFailed() {
        onLoadError();
    }
}
