/*
 * SwitchCompat with a way to change the checked state without the thumb sliding: the drawables
 * jump to their final state right after setChecked.
 */
package com.pelnetro.linksyctc.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch; a tap toggles it and reports through OnCheckedChangeListener.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the state without the thumb animation; the listener is told as with setChecked.
     */
    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
        // Snaps the thumb and track drawables to the new state, so no transition plays.
        jumpDrawablesToCurrentState();
    }
}
