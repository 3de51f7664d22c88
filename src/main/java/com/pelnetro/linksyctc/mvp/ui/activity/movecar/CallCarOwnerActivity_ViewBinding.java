/*
 * Connects CallCarOwnerActivity's annotated fields to views under a source view and routes both
 * buttons' clicks to its onViewClicked. unbind reverses this and may be called only once.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.movecar;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.CommonTitleBar;

public class CallCarOwnerActivity_ViewBinding implements Unbinder {
  private CallCarOwnerActivity target;

  private View tvCancelView;

  private View tvSureView;

  public CallCarOwnerActivity_ViewBinding(final CallCarOwnerActivity target, View source) {
    this.target = target;

    View view;
    target.titleTemp = Utils.findRequiredViewAsType(source, R.id.title_temp, "field 'titleTemp'", CommonTitleBar.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // The cancel and sure views are kept in fields so unbind can detach their listeners later; if
    // the id is missing, the quoted description appears in the thrown exception.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", Button.class);
    tvCancelView = view;
    // Both listeners forward to the same onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", Button.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CallCarOwnerActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTemp = null;
    target.tvText = null;
    target.tvCancel = null;
    target.tvSure = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
