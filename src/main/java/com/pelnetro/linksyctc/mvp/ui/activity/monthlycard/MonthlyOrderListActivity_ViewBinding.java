/*
 * Binds MonthlyOrderListActivity's refreshRecyclerview field to the refresh_recyclerview view when
 * constructed, failing at once if that view is missing or has another type, and clears the field
 * again on unbind.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.monthlycard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;

public class MonthlyOrderListActivity_ViewBinding implements Unbinder {
  private MonthlyOrderListActivity target;

  public MonthlyOrderListActivity_ViewBinding(MonthlyOrderListActivity target, View source) {
    this.target = target;

    target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerview'", SwipeRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MonthlyOrderListActivity target = this.target;
    // Nulling target below makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerview = null;
  }
}
