/*
 * Runs one Rule against the current text of its bound field after trimming it and removing every
 * space, so "12 34" is checked as "1234". The field and the message come straight from the rule.
 */
package com.pelnetro.linksyctc.utils.validator;

import android.widget.EditText;

import com.pelnetro.linksyctc.utils.validator.rule.Rule;

/**
 * 把规则应用到它的输入框当前的内容上
 */
public class RuleWrapper {
    private final Rule rule;

    public RuleWrapper(Rule rule) {
        this.rule = rule;
    }

    public EditText getEditText() {
        return rule.getEditText();
    }

    public boolean isValid() {
        return rule.isValid(getEditText().getText().toString().trim().replaceAll(" ", ""));
    }

    public String getMessage() {
        return rule.getMessage();
    }
}
