/*
 * Shows a full-width summary of one parking record: plate, entry time, stall code, duration and
 * amount used. The close icon and confirm text are passed on to a ParkRecordListener. The record
 * must be given to the constructor, because initView reads it at once and calls methods on its
 * plate number. The confirm text listens for taps only after setListener. Closing taps report
 * onCancel but do not dismiss the dialog themselves.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TableRow;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.park.ParkRecordNew;
import com.pelnetro.linksyctc.utils.DateUtils;

public class ParkRecordDialog extends Dialog implements
        View.OnClickListener {

    private ParkRecordListener listener;
    private ParkRecordNew parkRecord;

    public ParkRecordDialog(Context context, ParkRecordNew parkRecord) {
        super(context, R.style.custom_dialog);
        this.parkRecord = parkRecord;
        initView();
    }

    private void initView() {
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setContentView(R.layout.dialog_has_park_record);
        TextView title_num = findViewById(R.id.tv_title_num);
        // setFlags replaces all paint flags with underline alone, so the next line adds
        // anti-aliasing back.
        title_num.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        title_num.getPaint().setAntiAlias(true);//抗锯齿
        TextView tv_in_time = findViewById(R.id.tv_in_time);
        TextView tv_carno = findViewById(R.id.tv_carno);
        TextView tv_park_time = findViewById(R.id.tv_park_time);
        TextView tv_berth_no = findViewById(R.id.tv_berth_no);
        TextView tv_park_use_money = findViewById(R.id.tv_park_use_money);
        TableRow tb_stallcode = findViewById(R.id.tb_stallcode);
        TableRow tb_plateNum = findViewById(R.id.tb_plateNum);
        // A plate longer than 8 characters hides the whole plate row, so a 9-character value is
        // not shown at all. Shorter plates are shown as they are.
        if(parkRecord.getPlateNum().length()>8){
            tb_plateNum.setVisibility(View.GONE);
        }else {
            tb_plateNum.setVisibility(View.VISIBLE);
            tv_carno.setText(parkRecord.getPlateNum());
        }
        // Only record type 1 shows the stall code row. Every other type hides it.
        if (parkRecord.getType() == 1) {
            tb_stallcode.setVisibility(View.VISIBLE);
            tv_berth_no.setText(parkRecord.getStallCode());
        } else {
            tb_stallcode.setVisibility(View.GONE);
        }
        tv_in_time.setText(parkRecord.getInTime());
        // A null consume value shows as empty text. The duration is formatted by
        // DateUtils.formatDuration from the raw parking time.
        tv_park_use_money.setText(parkRecord.getConsume() == null ? "" : parkRecord.getConsume());
        tv_park_time.setText(DateUtils.formatDuration(parkRecord.getParkingTime()));
        findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    /**
     * Registers tv_sure for clicks and makes it visible. Before this call the confirm text has no
     * click handler in this class.
     */
    public void setListener(ParkRecordListener listener) {
        TextView tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tv_sure.setVisibility(View.VISIBLE);
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_sure:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
        }
    }

    public interface ParkRecordListener {
        void onConfirm();

        void onCancel();
    }
}
