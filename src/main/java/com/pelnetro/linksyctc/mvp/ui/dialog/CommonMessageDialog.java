/*
 * Shows a full-width message dialog whose body text is fixed at construction, with close controls
 * that dismiss it and an optional action button reported to a listener. setupViews gives the close
 * icon and cancel text their own handlers, while the dialog's onClick handles only the action
 * button that setActionButton sets up.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnetro.linksyctc.R;

public class CommonMessageDialog extends Dialog implements View.OnClickListener {
    private CommonMessageListener listener;
    private           String  content;

    public CommonMessageDialog(@NonNull Context context, String msg) {
        super(context, R.style.custom_dialog);
        this.content = msg;
        setupViews();
    }

    private void setupViews() {
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        setContentView(R.layout.dialog_common);
        ImageView iv = findViewById(R.id.iv_cancel);
        TextView tv = findViewById(R.id.tv_cancel);
        TextView contentView = findViewById(R.id.tv_content);
        contentView.setText(content);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() rather than cancel(), so an OnCancelListener set on this dialog is not
                // invoked by these controls.
                dismiss();
            }
        });

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setActionButton(String text, CommonMessageListener listener) {
        TextView action = findViewById(R.id.tv_sure);
        action.setText(text);
        action.setOnClickListener(this);
        action.setVisibility(View.VISIBLE);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps reach the listener only after setActionButton, and the dialog stays open afterwards
        // unless the listener closes it.
        if (v.getId() == R.id.tv_sure && listener != null)
            listener.onActionClick();
    }

    public interface CommonMessageListener {
        void onActionClick();
    }
}
