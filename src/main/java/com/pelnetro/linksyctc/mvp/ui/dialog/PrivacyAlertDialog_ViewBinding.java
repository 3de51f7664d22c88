/*
 * Fills PrivacyAlertDialog's four annotated view fields from a source view and clears them again
 * on unbind; ButterKnife.bind finds this class by the target class name plus _ViewBinding.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;

public class PrivacyAlertDialog_ViewBinding implements Unbinder {

    private PrivacyAlertDialog target;

    @UiThread
    public PrivacyAlertDialog_ViewBinding(PrivacyAlertDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has another type, and the quoted
        // field name appears in that error.
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    }

    @Override
    public void unbind() {
        PrivacyAlertDialog target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancel = null;
        target.tv_detail = null;
        target.tv_cancel = null;
        target.tv_agree = null;
    }
}
