/*
 * Shows a bottom-anchored dialog with a horizontal list of the caller's days, lets the user pick
 * one, and passes the picked day to a listener when the right button is tapped. Selection lives in
 * the DayInfo objects themselves: item taps flip the select flags in the stored list, and the
 * button handler reads those flags back. The list passed in is kept by reference, so its DayInfo
 * objects carry the same flags the dialog sets.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.adapter.DayAdapter;
import com.pelnetro.linksyctc.entity.monthly.DayInfo;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;

import java.util.List;

public class DayPickerDialog extends Dialog implements View.OnClickListener {
    private List<DayInfo>     days;
    private DaySelectListener listener;
    private final RecyclerView recyclerView;

    public DayPickerDialog(@NonNull Context context, List<DayInfo> days) {
        this(context, days, R.style.custom_dialog_new);
    }

    public DayPickerDialog(@NonNull Context context, List<DayInfo> days, int theme) {
        super(context, theme);

        setContentView(R.layout.dialog_day);
        findViewById(R.id.dialogRightBtn)
                .setOnClickListener(this);
        this.days = days;
        recyclerView = findViewById(R.id.rv_list);

        // HORIZONTAL with reverseLayout false lays the days out left to right in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        DayAdapter adapter = new DayAdapter(days);
        recyclerView.setAdapter(adapter);
        // only the tapped day stays selected
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View view, int position) {
                for (int i = 0; i < days.size(); i++) {
                    if (i == position) {
                        days.get(i).setSelect(true);
                    } else {
                        days.get(i).setSelect(false);
                    }
                }
                // A full refresh redraws both the newly selected item and the one that lost its
                // selection.
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onClick(View v) {
        String date = "";
        if (v.getId() == R.id.dialogRightBtn) {
            // If several days are marked selected, the last one in list order wins, because each
            // later match overwrites date.
            for (int i = 0; i < days.size(); i++) {
                if (days.get(i).isSelect()) {
                    date = days.get(i).getDay();
                }
            }
            // With nothing selected the user gets a toast and the listener is not called; this
            // handler never dismisses the dialog in either case.
            if (StringUtils.isEmpty(date)) {
                ToastUtils.show("请选择购买天数");
                return;
            }
            if (listener != null) {
                listener.onChoose(date);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getWindow();
        // Gravity and animation are applied on each start, placing the window at the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomShowStyle);
    }

    public void setListener(DaySelectListener listener) {
        this.listener = listener;
    }

    public interface DaySelectListener {
        void onChoose(String day);
    }
}
