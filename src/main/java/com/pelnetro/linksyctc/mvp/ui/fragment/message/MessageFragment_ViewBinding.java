/*
 * ButterKnife binding that fills MessageFragment's recycler view and not-logged-in layout from the
 * inflated view, and sets both to null again on unbind.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // Required lookups throw if the layout lacks the id, so a missing view fails at bind time
        // instead of later.
        target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerview'", SwipeRefreshRecyclerView.class);
        target.mNoLoginLayout = Utils.findRequiredView(source, R.id.rlayout_not_login, "field 'mNoLoginLayout'");
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshRecyclerview = null;
        target.mNoLoginLayout = null;
    }
}
