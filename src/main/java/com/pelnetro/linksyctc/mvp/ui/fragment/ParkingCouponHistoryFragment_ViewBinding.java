/*
 * Binds and clears the refreshRecyclerview field of ParkingCouponHistoryFragment for ButterKnife.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;

public class ParkingCouponHistoryFragment_ViewBinding implements Unbinder {
  private ParkingCouponHistoryFragment target;

  public ParkingCouponHistoryFragment_ViewBinding(ParkingCouponHistoryFragment target,
      View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a SwipeRefreshRecyclerView; the quoted field
    // name goes into that error.
    target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview,
        "field 'refreshRecyclerview'", SwipeRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ParkingCouponHistoryFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerview = null;
  }
}
