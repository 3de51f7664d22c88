/*
 * Connects HomeMoveCarActivity's fields to views under a source view. Fourteen fields are
 * assigned: a title bar, a Banner, six TextViews, two EditTexts, a RecyclerView, and three
 * clickable views (camera image, location image and confirm button) whose clicks all go to the
 * activity's onViewClicked. unbind nulls every field, detaches those three listeners and throws if
 * called a second time.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.movecar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.CommonTitleBar;
import com.youth.banner.Banner;

public class HomeMoveCarActivity_ViewBinding implements Unbinder {
  private HomeMoveCarActivity target;

  private View ivCameraView;

  private View ivLocationView;

  private View btnConfirmView;

  public HomeMoveCarActivity_ViewBinding(final HomeMoveCarActivity target, View source) {
    this.target = target;

    View view;
    target.titleTemp = Utils.findRequiredViewAsType(source, R.id.title_temp, "field 'titleTemp'", CommonTitleBar.class);
    target.bvAdv = Utils.findRequiredViewAsType(source, R.id.bv_adv, "field 'bvAdv'", Banner.class);
    // Each clickable view goes through findRequiredView and then castView, so the untyped view can
    // be kept for unbind while the typed one is stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    ivCameraView = view;
    // All three listeners pass the clicked view to the same onViewClicked method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // tv_locationdetail is looked up as an EditText, so the layout must declare an editable view
    // under that id or the type check throws.
    target.tvLocationdetail = Utils.findRequiredViewAsType(source, R.id.tv_locationdetail, "field 'tvLocationdetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.tvServiceDescription = Utils.findRequiredViewAsType(source, R.id.tv_service_description, "field 'tvServiceDescription'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPlate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'etPlate'", EditText.class);
  }

  @Override
  public void unbind() {
    HomeMoveCarActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added to one place must also
    // be added to the other.
    target.titleTemp = null;
    target.bvAdv = null;
    target.ivCamera = null;
    target.tvPlate = null;
    target.tvLocation = null;
    target.tvLocationdetail = null;
    target.ivLocation = null;
    target.tvPhoto = null;
    target.rvPic = null;
    target.tvWarn = null;
    target.tvServiceDescription = null;
    target.tvDescription = null;
    target.btnConfirm = null;
    target.etPlate = null;

    // Listeners are detached only from the three views that received one in the constructor.
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
