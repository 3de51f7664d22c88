/*
 * Base observer that updates an EmptyView from a request's outcome: state 4 on success, and state
 * 2 on error after the base error handling.
 */
package com.pelnetro.linksyctc.module.http;

import com.pelnetro.linksyctc.widget.EmptyView;

public abstract  class WithEmptyViewObserver<T> extends BaseObserver<T> {
    private EmptyView emptyView;

    public WithEmptyViewObserver(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Subclasses that override this must call super, or the view's state is not updated.
     */
    @Override
    public void onHandleSuccess(T t)  {
        emptyView.setState(4);
    }

    @Override
    public void onHandleError(int code, String msg) {
        super.onHandleError(code, msg);
        emptyView.setState(2);
    }
}
