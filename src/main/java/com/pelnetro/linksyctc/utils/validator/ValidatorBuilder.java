/*
 * Binds rules to input fields and a button. build() watches every field and enables the button
 * only while all rules pass, while validate() checks the rules in the order added and toasts the
 * first failure. Call setButton() and addRule() before build(), because only fields added by then
 * get the watcher.
 */
package com.pelnetro.linksyctc.utils.validator;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入校验：所有规则通过时按钮才可点击；validate() 逐条检查，第一条不通过的给出提示
 */
public class ValidatorBuilder {
    private final Context context;
    private final List<RuleWrapper> rules = new ArrayList<>();
    private View button;

    public ValidatorBuilder(Context context) {
        this.context = context;
    }

    public ValidatorBuilder setButton(View button) {
        this.button = button;
        return this;
    }

    public ValidatorBuilder addRule(RuleWrapper rule) {
        rules.add(rule);
        return this;
    }

    public ValidatorBuilder build() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButton();
            }
        };
        for (RuleWrapper rule : rules) {
            // One watcher is shared, so any edit re-checks all rules, not only the edited field's.
            rule.getEditText().addTextChangedListener(watcher);
        }
        // Sets the initial button state before the user types.
        updateButton();
        return this;
    }

    public boolean validate() {
        for (RuleWrapper rule : rules) {
            // Stops at the first failure, so only one message shows even when several rules fail.
            if (!rule.isValid()) {
                Toast.makeText(context, rule.getMessage(), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private void updateButton() {
        // Without a button, watching has no effect.
        if (button == null) return;
        boolean valid = true;
        for (RuleWrapper rule : rules) {
            valid &= rule.isValid();
        }
        button.setEnabled(valid);
    }
}
