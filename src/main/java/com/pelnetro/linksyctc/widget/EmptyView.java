/*
 * A status container that inflates the empty_base layout into itself and switches by an int code
 * between a loading area, a load-failed panel and an empty-data panel. Both panels are ViewStubs
 * inflated only the first time their state is requested. The failed panel's retry button routes
 * through onClick, which returns to loading and then calls the registered OnRetryListener, while
 * updateVisibility shows at most one part and hides the whole container when none is shown.
 */
package com.pelnetro.linksyctc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.pelnetro.linksyctc.R;

public class EmptyView extends LinearLayout implements View.OnClickListener {

    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * Inflated failure panel; it stays null until setState(2) first runs, and that null check
     * keeps the retry button from being wired twice.
     */
    private View loadFailView;
    private View emptyDataView;
    private ViewStub loadFailStub;
    private ViewStub emptyDataStub;
    private LinearLayout loadingLayout;
    private OnRetryListener retryListener;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.empty_base, this, true);

        bindViews();
        onInflated();

        // Starts in state 1, so the container is visible showing only the loading layout.
        setState(1);
    }

    private void bindViews() {
        loadingLayout = findViewById(R.id.llayout_loading);
        loadFailStub = findViewById(R.id.vs_load_fail);
        emptyDataStub = findViewById(R.id.vs_empty_data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // Loading is shown before the listener runs, so a caller's reload starts with the
                // loading layout already up; with no listener set only the state changes.
                setState(1);

                if (retryListener != null) {
                    retryListener.onRetry();
                }
                break;
        }
    }

    // 1: loading, 2: load failed, 3: empty data, 4: hidden
    public void setState(int state) {
        // Codes outside 1 to 4 fall to default and leave the current display unchanged.
        switch (state) {
            case 1:
                updateVisibility(false, false, true);
                break;
            case 2:
                if (null == loadFailView) {
                    // Inflated explicitly rather than by setVisibility(VISIBLE), so the retry
                    // button can be found and given this click listener once; later calls reuse
                    // loadFailView.
                    loadFailView = loadFailStub.inflate();
                    View view = loadFailView.findViewById(R.id.btn_retry);
                    view.setOnClickListener(this);
                }
                updateVisibility(true, false, false);
                break;
            case 3:
                if (null == emptyDataView) {
                    emptyDataView = emptyDataStub.inflate();
                }
                updateVisibility(false, true, false);
                break;
            case 4:
                updateVisibility(false, false, false);
                break;
            default:
                break;
        }
    }

    private void updateVisibility(boolean loadFailVisible, boolean noDataVisible,
                                  boolean loadingVisible) {
        // On an inflated stub, setVisibility applies to the inflated panel; on one not yet
        // inflated, GONE only records the value and does not inflate.
        loadFailStub.setVisibility(loadFailVisible ? VISIBLE : GONE);
        emptyDataStub.setVisibility(noDataVisible ? VISIBLE : GONE);
        loadingLayout.setVisibility(loadingVisible ? VISIBLE : GONE);

        // State 4 passes all false, so the container itself goes GONE; every other handled state
        // makes it VISIBLE again.
        if (!loadFailVisible && !noDataVisible && !loadingVisible) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    private void onInflated() {

    }
}
