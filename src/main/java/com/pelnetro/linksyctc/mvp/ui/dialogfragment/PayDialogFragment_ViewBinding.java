/*
 * Connects the PayDialogFragment's three view fields to views in the inflated layout by id, and
 * clears them again on unbind. Each lookup is required, so a layout missing one of these ids fails
 * at bind time.
 */
package com.pelnetro.linksyctc.mvp.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.PayView;

public class PayDialogFragment_ViewBinding implements Unbinder {
  private PayDialogFragment target;

  public PayDialogFragment_ViewBinding(PayDialogFragment target, View source) {
    this.target = target;

    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.dialogRightBtn, "field 'tv_submit'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.dialogLeftBtn, "field 'tv_cancel'", TextView.class);
    target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", PayView.class);
  }

  @Override
  public void unbind() {
    PayDialogFragment target = this.target;
    // Unbinding may happen only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_submit = null;
    target.tv_cancel = null;
    target.payView = null;
  }
}
