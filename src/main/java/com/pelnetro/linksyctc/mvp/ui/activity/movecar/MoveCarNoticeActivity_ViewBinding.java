/*
 * Connects MoveCarNoticeActivity to its layout by looking up each view field by resource id in the
 * source view and casting it to its declared type; a missing required view raises an error. The
 * three action buttons share one click path. Each is wrapped in ButterKnife's debouncing listener
 * and forwards to onViewClicked, which tells the buttons apart by id. References to those buttons
 * are kept so that unbind can detach their listeners as well as null the activity's fields.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.movecar;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.CommonTitleBar;

public class MoveCarNoticeActivity_ViewBinding implements Unbinder {
  private MoveCarNoticeActivity target;

  /**
   * Kept only so unbind can remove the listener set on this button, and likewise for the next two
   * fields.
   */
  private View viewMoveCarAgain;

  private View viewFinishMoveCar;

  private View viewOwnerDisappear;

  public MoveCarNoticeActivity_ViewBinding(final MoveCarNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.titleTemp = Utils.findRequiredViewAsType(source, R.id.title_temp, "field 'titleTemp'", CommonTitleBar.class);
    // Lookup and cast are done in separate steps, so the same View can also receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_move_car_again, "field 'tvMoveCarAgain' and method 'onViewClicked'");
    target.tvMoveCarAgain = Utils.castView(view, R.id.tv_move_car_again, "field 'tvMoveCarAgain'", Button.class);
    viewMoveCarAgain = view;
    // Forwards the button itself, whose id selects the action inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_move_car, "field 'tvFinishMoveCar' and method 'onViewClicked'");
    target.tvFinishMoveCar = Utils.castView(view, R.id.tv_finish_move_car, "field 'tvFinishMoveCar'", Button.class);
    viewFinishMoveCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_owner_disappear, "field 'tvOwnerDisappear' and method 'onViewClicked'");
    target.tvOwnerDisappear = Utils.castView(view, R.id.tv_owner_disappear, "field 'tvOwnerDisappear'", Button.class);
    viewOwnerDisappear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are display-only and need no listener.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvPlateInfo = Utils.findRequiredViewAsType(source, R.id.tv_plate_info, "field 'tvPlateInfo'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.tvElapsed = Utils.findRequiredViewAsType(source, R.id.textView, "field 'tvElapsed'", TextView.class);
  }

  @Override
  public void unbind() {
    MoveCarNoticeActivity target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTemp = null;
    target.tvMoveCarAgain = null;
    target.tvFinishMoveCar = null;
    target.tvOwnerDisappear = null;
    target.cardView = null;
    target.tvProgress = null;
    target.tvPlateInfo = null;
    target.chronometer = null;
    target.tvElapsed = null;

    // The listeners capture target, so detaching them drops their hold on the activity.
    viewMoveCarAgain.setOnClickListener(null);
    viewMoveCarAgain = null;
    viewFinishMoveCar.setOnClickListener(null);
    viewFinishMoveCar = null;
    viewOwnerDisappear.setOnClickListener(null);
    viewOwnerDisappear = null;
  }
}
