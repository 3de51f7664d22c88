/*
 * Shows a full-width result dialog whose icon and message depend on the success flag given to the
 * constructor. Success says no payment is due; failure says no vehicle entry was detected. The
 * confirm text reacts only after setListener, which also sets its label. Its tap reports onConfirm
 * without dismissing the dialog.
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

public class ParkResultDialog extends Dialog implements
        View.OnClickListener {

    private ParkResultListener listener;
    private boolean success;

    public ParkResultDialog(Context context, boolean success) {
        super(context, R.style.custom_dialog);
        this.success = success;
        initView();
    }

    private void initView() {
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setContentView(R.layout.dialog_id);
        ImageView iv_status = findViewById(R.id.iv_status);
        TextView tv_status = findViewById(R.id.tv_status);
        // The flag is read only once, here. Changing success later would not update the views.
        if (success) {
            iv_status.setImageResource(R.drawable.dialg_success);
            tv_status.setText("感谢您的停车，当前无需缴费");
        } else {
            iv_status.setImageResource(R.drawable.dialog_fail);
            tv_status.setText("未检测到车辆进入永春智慧停车场");
        }
    }

    /**
     * sureMsg is applied as it is, so passing null leaves the button label empty.
     */
    public void setListener(String sureMsg, ParkResultListener listener) {
        TextView tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setText(sureMsg);
        tv_sure.setOnClickListener(this);
        tv_sure.setVisibility(View.VISIBLE);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only tv_sure is registered with this listener, so any other id falls to default.
        switch (v.getId()) {
            case R.id.tv_sure:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
        }
    }

    public interface ParkResultListener {
        void onConfirm();
    }
}
