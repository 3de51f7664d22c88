/*
 * Base for dialogs that supply a layout id. The constructor installs that layout and binds
 * annotated views with ButterKnife, and show() then sizes the window to getDialogWidth() with
 * wrap-content height.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.utils.DisplayUtils;

/**
 * 对话框基类，设置一些通用的功能
 */
public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context, R.style.custom_dialog);
        // getLayoutId runs inside this superclass constructor, before subclass fields are
        // initialized, so overrides must not read instance state.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();

        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = getDialogWidth();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
        }
    }

    protected abstract int getLayoutId();

    public int getDialogWidth() {
        // Eighty percent of screen width, truncated: a 1080-pixel-wide screen gives 864.
        return (int) (DisplayUtils.getScreenWidth(getContext()) * 0.8);
    }

}
