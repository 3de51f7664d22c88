/*
 * Binds MoveCarListActivity's three view fields from a root view by resource id, failing if a view
 * is missing or has the wrong type, and clears them again in unbind.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.movecar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.CommonTitleBar;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;

public class MoveCarListActivity_ViewBinding implements Unbinder {
  private MoveCarListActivity target;

  public MoveCarListActivity_ViewBinding(MoveCarListActivity target, View source) {
    this.target = target;

    target.titleTemp = Utils.findRequiredViewAsType(source, R.id.title_temp, "field 'titleTemp'", CommonTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", SwipeRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MoveCarListActivity target = this.target;
    // A second unbind is rejected, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once binding ends.
    target.titleTemp = null;
    target.tabLayout = null;
    target.rvList = null;
  }
}
