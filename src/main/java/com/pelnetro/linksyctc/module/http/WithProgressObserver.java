/*
 * Base observer that shows an activity's loading dialog as soon as it is constructed, and hides it
 * on success or after the base error handling.
 */
package com.pelnetro.linksyctc.module.http;

import com.pelnetro.linksyctc.activity.BaseActivity;

public abstract class WithProgressObserver<T>  extends BaseObserver<T> {
    private BaseActivity baseActivity;

    /**
     * The dialog appears when the observer is created, before any subscription happens.
     */
    public WithProgressObserver(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        baseActivity.showLoadingDialog();
    }

    /**
     * Subclasses that override this need super, or the dialog stays up.
     */
    @Override
    public void onHandleSuccess(T t) {
        baseActivity.hideLoadingDialog();
    }

    @Override
    public void onHandleError(int code, String msg) {
        super.onHandleError(code, msg);
        baseActivity.hideLoadingDialog();
    }
}
