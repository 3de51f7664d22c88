/*
 * A styled two-button dialog whose confirm action falls back from listener to callback to a plain
 * close.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnetro.linksyctc.R;

/**
 * Question with 取消 / 确定. 取消 goes to the callback's onCancel, or closes the dialog when there
 * is no callback; 确定 goes to the confirm button's listener, else to the callback's onConfirm.
 */
public class ConfirmDialog extends Dialog {

    public interface Callback {
        void onCancel();

        void onConfirm();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final TextView titleView;
    private final TextView messageView;
    private final TextView confirmView;
    private Callback callback;
    /**
     * Takes precedence over callback for the confirm button only; the cancel button never uses it.
     */
    private OnConfirmListener confirmListener;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_confirm);
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // The window is 80% of the screen width, e.g. 864 px on a 1080 px screen; the int cast
            // drops any fraction.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            getWindow().setAttributes(lp);
        }
        titleView = findViewById(R.id.tv_confirm_title);
        messageView = findViewById(R.id.tv_confirm_message);
        confirmView = findViewById(R.id.tv_confirm_ok);
        findViewById(R.id.tv_confirm_cancel).setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Also forces the title view visible, whatever its state in the layout.
        titleView.setVisibility(View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setConfirmButton(CharSequence text, OnConfirmListener listener) {
        confirmView.setText(text);
        this.confirmListener = listener;
    }

    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onCancel();
        } else {
            // With no callback, cancel() runs, which fires any cancel listener set on the Dialog
            // as well as closing it.
            cancel();
        }
    }

    /**
     * Neither handler branch closes the dialog, so the listener or callback must dismiss it. Only
     * the no-handler case dismisses, and dismiss, unlike cancel, fires no cancel listener.
     */
    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        } else if (callback != null) {
            callback.onConfirm();
        } else {
            dismiss();
        }
    }
}
