/*
 * Keeps exactly one RadioButton checked among all those nested anywhere inside, by giving each the
 * same child listener and tracking the checked id. collect() finds buttons when inflation finishes
 * and whenever a view is added directly. setCheckedId() unchecks the old button and notifies, and
 * the updating flag keeps those programmatic unchecks from re-entering.
 */
package com.pelnetro.linksyctc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * RadioGroup whose RadioButtons may sit at any depth (e.g. inside rows with an icon): checking
 * one unchecks the others and reports its id.
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    /**
     * NO_ID while nothing is checked.
     */
    private int checkedId = View.NO_ID;
    private boolean updating;
    private OnCheckedChangeListener listener;
    /**
     * Only a check reported by a button changes the selection. Unchecks, and the ones made inside
     * uncheck(), are ignored.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (!updating && isChecked) {
            setCheckedId(button.getId());
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Walks the whole inflated tree, including buttons nested inside rows.
        collect(this);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        collect(child);
    }

    private void collect(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // Tracking and findViewById need ids, so a button without one gets a generated id.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            // A button already checked in XML becomes the selection without calling the listener;
            // any previous one is unchecked.
            if (button.isChecked() && checkedId != button.getId()) {
                uncheck(checkedId);
                checkedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    private void uncheck(int id) {
        View old = id == View.NO_ID ? null : findViewById(id);
        if (old instanceof RadioButton) {
            updating = true;
            ((RadioButton) old).setChecked(false);
            updating = false;
        }
    }

    private void setCheckedId(int id) {
        // Re-checking the current button changes nothing and does not notify.
        if (id == checkedId) {
            return;
        }
        uncheck(checkedId);
        checkedId = id;
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
