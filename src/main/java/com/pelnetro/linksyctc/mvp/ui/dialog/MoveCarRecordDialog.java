/*
 * Shows a full-width dialog with the address and creation time of one MoveCarListInfo.RowsBean
 * record, and reports confirm and close taps to a single listener. setupViews fills the texts from
 * the record given at construction, which must be non-null since its getters are called directly.
 * The dialog never closes itself on these taps and leaves both outcomes to the listener.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListInfo;

public class MoveCarRecordDialog extends Dialog implements View.OnClickListener {
    private MoveCarRecordListener listener;
    private MoveCarListInfo.RowsBean   record;

    public MoveCarRecordDialog(@NonNull Context context, MoveCarListInfo.RowsBean record) {
        super(context, R.style.custom_dialog);
        this.record = record;
        setupViews();
    }

    private void setupViews() {
        // The content view goes first: installing it resets a floating window's size.
        setContentView(R.layout.dialog_has_movecar_record);
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        TextView time = findViewById(R.id.tv_time);
        TextView address = findViewById(R.id.tv_address);
        address.setText(record.getAddress());
        time.setText(record.getCreateTime());
        // The close icon is wired here but only calls the listener, so it has no effect before
        // setListener runs.
        findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    public void setListener(MoveCarRecordListener listener) {
        TextView confirm = findViewById(R.id.tv_sure);
        // Only this call makes the confirm button visible and clickable.
        confirm.setOnClickListener(this);
        confirm.setVisibility(View.VISIBLE);
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView tv = findViewById(R.id.tv_title);
        tv.setVisibility(View.VISIBLE);
        tv.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Each branch checks listener, since setListener may never have been called.
        switch (v.getId()) {
            case R.id.iv_cancel:
                if (listener != null)
                    listener.onCancelClick();
                break;
            case R.id.tv_sure:
                if (listener != null)
                    listener.onConfirmClick();
                break;
        }
    }

    public interface MoveCarRecordListener {
        void onConfirmClick();

        void onCancelClick();
    }
}
