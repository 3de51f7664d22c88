/*
 * matches() needs the whole text to be 4 to 6 digits, so "1234" passes while "123" or "12a4"
 * fails.
 */
package com.pelnetro.linksyctc.utils.validator.rule;

import android.widget.EditText;

/**
 * 短信验证码 4 到 6 位数字
 */
public class SmsCodeRule extends Rule {

    public SmsCodeRule(EditText editText) {
        super(editText);
    }

    @Override
    public boolean isValid(String text) {
        return text.matches("\\d{4,6}");
    }

    @Override
    public String getMessage() {
        return "请输入正确的验证码";
    }
}
