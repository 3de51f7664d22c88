/*
 * Connects the TextListDialogFragment's RecyclerView field to the rv_list view by id and clears it
 * on unbind; a missing id fails at bind time, and a second unbind throws IllegalStateException.
 */
package com.pelnetro.linksyctc.mvp.ui.dialogfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;

public class TextListDialogFragment_ViewBinding implements Unbinder {
  private TextListDialogFragment target;

  public TextListDialogFragment_ViewBinding(TextListDialogFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TextListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
