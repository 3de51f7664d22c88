/*
 * Binds the six views of the ParkingCouponActivity layout into its fields by id;
 * findRequiredViewAsType fails at once if any view is missing or of another type. unbind sets all
 * six fields to null and throws IllegalStateException if called a second time, since the first
 * call clears target.
 */
package com.pelnetro.linksyctc.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.CommonTitleBar;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;

public class ParkingCouponActivity_ViewBinding implements Unbinder {
  private ParkingCouponActivity target;

  public ParkingCouponActivity_ViewBinding(ParkingCouponActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btnExchange = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    // The llayout_head id is bound to the llExchange field, the header the activity hides in
    // picker mode.
    target.llExchange = Utils.findRequiredViewAsType(source, R.id.llayout_head, "field 'llExchange'", LinearLayout.class);
    target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerview'", SwipeRefreshRecyclerView.class);
    target.btSure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'btSure'", Button.class);
  }

  @Override
  public void unbind() {
    ParkingCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.etCode = null;
    target.btnExchange = null;
    target.llExchange = null;
    target.refreshRecyclerview = null;
    target.btSure = null;
  }
}
