package com.pelnetro.linksyctc.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.NoticeView;

/**
 * Butter Knife binding for DeleteAccountActivity. The constructor looks up the required noticeView
 * in the source view and assigns it to the target. unbind nulls the field once, and a second call
 * throws IllegalStateException.
 */
public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view there is not a NoticeView, so
    // binding fails fast.
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.noticeView, "field 'noticeView'", NoticeView.class);
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeView = null;
  }
}
