/*
 * Attaches the activity's required car layout to its llCar field when constructed, and clears that
 * field again on unbind.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.carmanage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;

public class ManageCarActivity_ViewBinding implements Unbinder {
  private ManageCarActivity target;

  public ManageCarActivity_ViewBinding(ManageCarActivity target, View source) {
    this.target = target;

    target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageCarActivity target = this.target;
    // The target reference is nulled on the first unbind, so any later call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCar = null;
  }
}
