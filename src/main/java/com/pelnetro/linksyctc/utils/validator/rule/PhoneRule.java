/*
 * Accepts the field when PhoneUtils.isPhoneNumber passes for its space-stripped text, and supplies
 * the message shown when it fails.
 */
package com.pelnetro.linksyctc.utils.validator.rule;

import android.widget.EditText;

import com.pelnetro.linksyctc.utils.PhoneUtils;

public class PhoneRule extends Rule {

    public PhoneRule(EditText editText) {
        super(editText);
    }

    @Override
    public boolean isValid(String text) {
        return PhoneUtils.isPhoneNumber(text);
    }

    @Override
    public String getMessage() {
        return "请输入正确的电话号码";
    }
}
