/*
 * Shows a wrap-content dialog and forwards taps on its action button to a listener; its title and
 * body stay as laid out until the caller sets them. The constructor builds the view and wires the
 * close icon and the cancel text. setActionButton must run before the action button responds,
 * since only it attaches the click handler and makes the button visible. Closing goes through
 * cancel(), while the action button leaves dismissal to the listener.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnetro.linksyctc.R;

public class AddPlateSuccessDialog extends Dialog implements View.OnClickListener {
    private AddPlateSuccessListener listener;

    public AddPlateSuccessDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
        setupViews();
    }

    private void setupViews() {
        if (getWindow() != null && getWindow().getAttributes() != null) {
            // getAttributes returns the window's own params object, so these sizes are edited in
            // place with no setAttributes call.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        setContentView(R.layout.dialog_add_plate_success);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setActionButton(String text, AddPlateSuccessListener listener) {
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
        // Both close controls share one case and call cancel(), which also fires any
        // OnCancelListener before dismissing.
        switch (v.getId()) {
            case R.id.iv_cancel:
            case R.id.tv_cancel:
                cancel();
                break;
            case R.id.tv_sure:
                if (listener != null)
                    listener.onActionClick();
                break;
        }
    }

    public interface AddPlateSuccessListener {
        void onActionClick();
    }
}
