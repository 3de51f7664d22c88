/*
 * Base for field checks: each subclass decides validity from a string and names its failure
 * message, while the field stays fixed from construction.
 */
package com.pelnetro.linksyctc.utils.validator.rule;

import android.widget.EditText;

/**
 * 对一个输入框内容（去掉空格后）的校验规则
 */
public abstract class Rule {
    private final EditText editText;

    protected Rule(EditText editText) {
        this.editText = editText;
    }

    public EditText getEditText() {
        return editText;
    }

    public abstract boolean isValid(String text);

    /**
     * 不通过时的提示
     */
    public abstract String getMessage();
}
