/*
 * Accepts 6 to 20 characters, counted after RuleWrapper strips spaces, so "123 45" counts as five
 * and fails.
 */
package com.pelnetro.linksyctc.utils.validator.rule;

import android.widget.EditText;

/**
 * 密码 6 到 20 位
 */
public class PasswordRule extends Rule {

    public PasswordRule(EditText editText) {
        super(editText);
    }

    @Override
    public boolean isValid(String text) {
        return text.length() >= 6 && text.length() <= 20;
    }

    @Override
    public String getMessage() {
        return "请输入6-20位密码";
    }
}
