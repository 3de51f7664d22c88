/*
 * Runs plate entry over the TextView children of a RadioGroup, with index marking the slot that
 * receives the next key. Typing fills that slot and moves on; filling the last slot hides the
 * keyboard and reports the joined plate. slotCount is 7, or 8 in new-energy mode, and never more
 * than the child count. init must run first, because it builds both keyboards and selects slot 0.
 */
package com.pelnetro.linksyctc.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;

/**
 * 车牌输入：RadioGroup 的每个子项是一位（第 8 位为新能源），KeyboardView 输入，
 * 第 1 位用省份键盘，其余用字母数字键盘，"←" 删除。
 */
public class PlateKeyboardHelper implements KeyboardView.OnKeyboardActionListener {
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领";
    private static final String LETTERS = "1234567890QWERTYUPASDFGHJKLZXCVBNM学警港澳挂";
    /**
     * onKey compares primaryCode against this char, so it must not also appear in PROVINCES or
     * LETTERS.
     */
    private static final char DELETE = '←';

    public interface OnInputCompleteListener {
        void onInputComplete(String plate);
    }

    private final Activity activity;
    private final RadioGroup radioGroup;
    private final KeyboardView keyboardView;
    private Keyboard provinceKeyboard;
    private Keyboard letterKeyboard;
    private OnInputCompleteListener listener;
    private boolean newEnergy;
    /**
     * Slot currently being filled, kept between 0 and slotCount() - 1.
     */
    private int index;

    public PlateKeyboardHelper(Activity activity, RadioGroup radioGroup, KeyboardView keyboardView) {
        this.activity = activity;
        this.radioGroup = radioGroup;
        this.keyboardView = keyboardView;
    }

    public void init() {
        // This Keyboard constructor turns each character into a key whose code is that char, 9
        // keys per row. onKey casts the code back to a char.
        provinceKeyboard = new Keyboard(activity, R.xml.plate_keyboard, PROVINCES + DELETE, 9, 0);
        letterKeyboard = new Keyboard(activity, R.xml.plate_keyboard, LETTERS + DELETE, 10, 0);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            final int position = i;
            radioGroup.getChildAt(i).setOnClickListener(v -> select(position));
        }
        // Starts in standard mode, which hides and clears the eighth child, before moving input to
        // slot 0.
        setNewEnergy(false);
        select(0);
    }

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        this.listener = listener;
    }

    public void setNewEnergy(boolean newEnergy) {
        this.newEnergy = newEnergy;
        if (radioGroup.getChildCount() > 7) {
            View last = radioGroup.getChildAt(7);
            last.setVisibility(newEnergy ? View.VISIBLE : View.GONE);
            // Clearing the eighth character keeps an old value from reappearing when new-energy
            // mode is turned back on.
            if (!newEnergy) ((TextView) last).setText("");
        }
        // If input sat on slot 7 and the count drops to 7, input moves back to slot 6.
        if (index >= slotCount()) select(slotCount() - 1);
    }

    public String getPlate() {
        // Empty slots add nothing, so a partly filled plate comes back shorter than slotCount.
        StringBuilder plate = new StringBuilder();
        for (int i = 0; i < slotCount(); i++) {
            plate.append(slot(i).getText());
        }
        return plate.toString();
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    private int slotCount() {
        // Example: nine children in new-energy mode gives 8. Six children gives 6 in either mode.
        return Math.min(radioGroup.getChildCount(), newEnergy ? 8 : 7);
    }

    private TextView slot(int position) {
        return (TextView) radioGroup.getChildAt(position);
    }

    private void select(int position) {
        index = position;
        // Checking a CompoundButton child lets the RadioGroup show which slot is active.
        if (slot(position) instanceof CompoundButton) ((CompoundButton) slot(position)).setChecked(true);
        // Every selection also shows the keyboard again, for example after input finished and hid
        // it.
        keyboardView.setKeyboard(position == 0 ? provinceKeyboard : letterKeyboard);
        keyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Delete on an empty slot steps back one slot and clears that slot. On a filled slot it
        // clears only the current one. At slot 0 it never steps back.
        if (primaryCode == DELETE) {
            if (slot(index).getText().length() == 0 && index > 0) select(index - 1);
            slot(index).setText("");
            return;
        }
        slot(index).setText(String.valueOf((char) primaryCode));
        // Example with seven slots: a key at index 5 moves input to 6. A key at index 6 hides the
        // keyboard and passes all seven characters to the listener.
        if (index < slotCount() - 1) {
            select(index + 1);
        } else {
            hideKeyboard();
            if (listener != null) listener.onInputComplete(getPlate());
        }
    }

    /**
     * The other keyboard callbacks are left empty; only onKey drives input.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
