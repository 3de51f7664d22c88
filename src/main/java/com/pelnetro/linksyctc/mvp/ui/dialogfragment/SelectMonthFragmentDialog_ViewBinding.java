/*
 * Connects the SelectMonthFragmentDialog's date text, both year labels and the month ViewPager to
 * views in the inflated layout by id, and clears them on unbind. Each lookup is required, so a
 * layout missing one of these ids fails at bind time; a second unbind throws
 * IllegalStateException.
 */
package com.pelnetro.linksyctc.mvp.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;

public class SelectMonthFragmentDialog_ViewBinding implements Unbinder {
  private SelectMonthFragmentDialog target;

  public SelectMonthFragmentDialog_ViewBinding(SelectMonthFragmentDialog target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.vp_month = Utils.findRequiredViewAsType(source, R.id.vp_month, "field 'vp_month'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SelectMonthFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_left = null;
    target.tv_right = null;
    target.vp_month = null;
  }
}
