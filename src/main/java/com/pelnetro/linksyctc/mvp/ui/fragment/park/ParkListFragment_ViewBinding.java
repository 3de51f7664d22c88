/*
 * Looks up the five views of ParkListFragment by id in the inflated root and stores them in its
 * fields, then clears those fields again on unbind. Construction must come before any code that
 * touches the views, and unbind may run only once per binding.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment.park;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;

public class ParkListFragment_ViewBinding implements Unbinder {
  private ParkListFragment target;

  public ParkListFragment_ViewBinding(ParkListFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type,
    // rather than leaving a null field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerview'", SwipeRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ParkListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.refreshRecyclerview = null;
  }
}
