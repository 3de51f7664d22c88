/*
 * Connects the four view fields of MonthlyParkDetailNewActivity to views found by id in the given
 * source view. Each lookup fails at once if its view is missing or has the wrong type. On unbind
 * the same fields are cleared, so the activity no longer holds those views.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.monthlycard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.EmptyView;

public class MonthlyParkDetailNewActivity_ViewBinding implements Unbinder {
  private MonthlyParkDetailNewActivity target;

  public MonthlyParkDetailNewActivity_ViewBinding(MonthlyParkDetailNewActivity target,
      View source) {
    // The target is kept only so that unbind can reach the same fields later.
    this.target = target;

    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'firstLayout'", LinearLayout.class);
    target.rlMonthcardBg = Utils.findRequiredViewAsType(source, R.id.rl_monthcard_bg, "field 'rlMonthcardBg'", RelativeLayout.class);
    target.cfLayout = Utils.findRequiredViewAsType(source, R.id.cf_layout, "field 'cfLayout'", RelativeLayout.class);
    target.emptyRetryView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyRetryView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    MonthlyParkDetailNewActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstLayout = null;
    target.rlMonthcardBg = null;
    target.cfLayout = null;
    target.emptyRetryView = null;
  }
}
