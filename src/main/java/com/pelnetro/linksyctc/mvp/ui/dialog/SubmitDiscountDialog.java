/*
 * Builds a full-width dialog whose header image, title and message are set after construction
 * through setHeaderImage, setTitle and setMessage. A close icon cancels it. The title and message
 * views are made visible when written, while the header image only has its picture replaced.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;

public class SubmitDiscountDialog extends Dialog implements
        View.OnClickListener {

    private DiscountListener listener;

    public SubmitDiscountDialog(Context context) {
        super(context, R.style.custom_dialog);
        initView();
    }

    private void initView() {

        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        setContentView(R.layout.dialog_submint_discount);

        findViewById(R.id.iv_cancel).setOnClickListener(this);
    }


    public void setMessage(CharSequence message) {
        // initView has already inflated the layout, so this lookup works any time after
        // construction.
        TextView tvMsg = findViewById(R.id.tvMsg);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(message);
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView tv_title = findViewById(R.id.tvTitle);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }

    /**
     * imageRes must be a drawable resource id. The image view keeps the visibility set in the
     * layout.
     */
    public void setHeaderImage(int imageRes) {
        ImageView ivDialogHead = findViewById(R.id.ivDialogHead);
        ivDialogHead.setImageResource(imageRes);
    }

    @Override
    public void onClick(View v) {
        // iv_cancel cancels the dialog directly. action reports onConfirm only when a listener is
        // present.
        switch (v.getId()) {
            case R.id.iv_cancel:
                cancel();
                break;
            case R.id.action:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
        }
    }

    public interface DiscountListener {
        void onConfirm();
    }
}
