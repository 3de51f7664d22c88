/*
 * ButterKnife binding that fills MonthlyListNewFragment's single recycler view from the inflated
 * view and clears it on unbind.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment.monthlycard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;

public class MonthlyListNewFragment_ViewBinding implements Unbinder {
    private MonthlyListNewFragment target;

    public MonthlyListNewFragment_ViewBinding(MonthlyListNewFragment target, View source) {
        this.target = target;

        // Throws at bind time if the layout has no view with this id.
        target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerview'", SwipeRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        MonthlyListNewFragment target = this.target;
        // Unbinding twice throws, because the target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshRecyclerview = null;
    }
}
