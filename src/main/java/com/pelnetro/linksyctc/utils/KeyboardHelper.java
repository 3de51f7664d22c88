/*
 * Subclass of PlateKeyboardHelper that calls init in its constructor, so a new instance is ready
 * to use, and exposes getPlate as getPlateNumber.
 */
package com.pelnetro.linksyctc.utils;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.widget.RadioGroup;

/**
 * 车牌输入框（创建即初始化）
 */
public class KeyboardHelper extends PlateKeyboardHelper {

    public KeyboardHelper(Activity activity, RadioGroup radioGroup, KeyboardView keyboardView) {
        super(activity, radioGroup, keyboardView);
        init();
    }

    public String getPlateNumber() {
        return getPlate();
    }
}
