/*
 * Connects UserInfoAlterActivity's three annotated fields to views found by id in the source view,
 * and sets them back to null on unbind.
 */
package com.pelnetro.linksyctc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.CommonTitleBar;

public class UserInfoAlterActivity_ViewBinding implements Unbinder {
    private UserInfoAlterActivity target;

    public UserInfoAlterActivity_ViewBinding(UserInfoAlterActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a
        // different type; the quoted field name appears in that error.
        target.titleTemp = Utils.findRequiredViewAsType(source, R.id.title_temp, "field 'titleTemp'", CommonTitleBar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    }

    @Override
    public void unbind() {
        UserInfoAlterActivity target = this.target;
        // Since target is cleared below, a second unbind throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTemp = null;
        target.etName = null;
        target.tvHint = null;
    }
}
