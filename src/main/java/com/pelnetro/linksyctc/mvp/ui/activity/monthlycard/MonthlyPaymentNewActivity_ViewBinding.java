/*
 * Binds the activity's tvReduceRemark field to its required TextView in the source view and clears
 * it again on unbind. A second unbind throws an IllegalStateException because the stored target is
 * set to null.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.monthlycard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;

public class MonthlyPaymentNewActivity_ViewBinding implements Unbinder {
  private MonthlyPaymentNewActivity target;

  public MonthlyPaymentNewActivity_ViewBinding(MonthlyPaymentNewActivity target, View source) {
    this.target = target;

    target.tvReduceRemark = Utils.findRequiredViewAsType(source, R.id.tv_reduceRemark, "field 'tvReduceRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    MonthlyPaymentNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReduceRemark = null;
  }
}
