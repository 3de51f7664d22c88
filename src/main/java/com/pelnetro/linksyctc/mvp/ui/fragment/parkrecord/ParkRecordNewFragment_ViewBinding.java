/*
 * Finds the refresh list of ParkRecordNewFragment by id and stores it in the fragment, then nulls
 * it again on unbind. Unbinding twice throws, because target is cleared after the first call.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment.parkrecord;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;

public class ParkRecordNewFragment_ViewBinding implements Unbinder {
  private ParkRecordNewFragment target;

  public ParkRecordNewFragment_ViewBinding(ParkRecordNewFragment target, View source) {
    this.target = target;

    // Fails at once if the layout lacks this id or holds a view of another type.
    target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerview'", SwipeRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ParkRecordNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerview = null;
  }
}
