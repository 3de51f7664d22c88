/*
 * Shows a full-width result dialog whose icon and status text are chosen by a success flag given
 * at construction, and reports taps on an optional action button to a listener.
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

public class IdAuthResultDialog extends Dialog implements View.OnClickListener {
    private boolean          success;
    private IdAuthResultListener listener;

    public IdAuthResultDialog(@NonNull Context context, boolean success) {
        super(context, R.style.custom_dialog);
        this.success = success;
        setupViews();
    }

    private void setupViews() {
        // Width and height are written to the live window attributes after the content view is
        // set, since installing it resets a floating window's size to wrap its content.
        setContentView(R.layout.dialog_id);
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        ImageView iv = findViewById(R.id.iv_status);
        TextView tv = findViewById(R.id.tv_status);
        // true picks the success drawable and text, false the failure pair; the flag is read only
        // here, so the display cannot change after construction.
        if (success) {
            iv.setImageResource(R.drawable.dialg_success);
            tv.setText("认证成功");
        } else {
            iv.setImageResource(R.drawable.dialog_fail);
            tv.setText("认证失败");
        }
    }

    /**
     * Until this runs the action button has no click handler and does nothing; afterwards the
     * stored listener is called on each tap without closing the dialog.
     */
    public void setActionButton(String text, IdAuthResultListener listener) {
        TextView action = findViewById(R.id.tv_sure);
        action.setText(text);
        action.setOnClickListener(this);
        action.setVisibility(View.VISIBLE);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure && listener != null)
            listener.onActionClick();
    }

    public interface IdAuthResultListener {
        void onActionClick();
    }
}
