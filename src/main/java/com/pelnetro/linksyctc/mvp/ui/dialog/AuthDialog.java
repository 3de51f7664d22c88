/*
 * Shows a full-width confirmation dialog with an optional preset message, title and body text, and
 * reports taps on its confirm button through a listener. Both constructors run setupViews only
 * after message holds its final value, so the preset text is applied once the layout is in place.
 * The close icon and cancel text cancel the dialog. The confirm button works only after
 * setActionButton, which attaches the handler, shows the button and stores the listener; tapping
 * it does not close the dialog.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.utils.StringUtils;

public class AuthDialog extends Dialog implements View.OnClickListener {
    private AuthDialogListener listener;
    /**
     * Starts empty, so the one-argument constructor keeps the layout's own body text; the
     * two-argument constructor overwrites it before setupViews reads it.
     */
    private           String           message = "";

    public AuthDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
        setupViews();
    }

    public AuthDialog(@NonNull Context context, String msg) {
        super(context, R.style.custom_dialog);
        this.message = msg;
        setupViews();
    }

    private void setupViews() {
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        setContentView(R.layout.dialog_auth);
        // A message that StringUtils.isEmpty reports as empty is skipped; unlike setContent, this
        // path leaves the body view's visibility unchanged.
        if (!StringUtils.isEmpty(message)) {
            TextView tv = findViewById(R.id.tv_content);
            tv.setText(message);
        }
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setActionButton(String text, AuthDialogListener listener) {
        TextView action = findViewById(R.id.tv_sure);
        action.setText(text);
        action.setOnClickListener(this);
        action.setVisibility(View.VISIBLE);
        this.listener = listener;
    }

    public void setContent(CharSequence content) {
        TextView tv = findViewById(R.id.tv_content);
        tv.setVisibility(View.VISIBLE);
        tv.setText(content);
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView tv = findViewById(R.id.tv_title);
        tv.setVisibility(View.VISIBLE);
        tv.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
            case R.id.tv_cancel:
                cancel();
                break;
            case R.id.tv_sure:
                if (listener != null)
                    listener.onConfirmClick();
                break;
        }
    }

    public interface AuthDialogListener {
        void onConfirmClick();
    }
}
