/*
 * Connects CarLocationActivity's annotated fields to views under a source view. The back button,
 * search button and re-locate text are each looked up, stored and given a click listener that
 * calls the activity's onViewClicked; the search box, map view, address label and list are only
 * assigned. unbind nulls every field, detaches the three listeners and may run only once.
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

import com.baidu.mapapi.map.MapView;
import com.pelnetro.linksyctc.R;

public class CarLocationActivity_ViewBinding implements Unbinder {
  private CarLocationActivity target;

  private View ivBackView;

  private View btSearchView;

  private View tvReLoactionView;

  public CarLocationActivity_ViewBinding(final CarLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, citing this description, and castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain fields are assigned without listeners, so only the three clickable views are
    // remembered for unbind.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", Button.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_re_loaction, "field 'tvReLoaction' and method 'onViewClicked'");
    target.tvReLoaction = Utils.castView(view, R.id.tv_re_loaction, "field 'tvReLoaction'", TextView.class);
    tvReLoactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarLocationActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.btSearch = null;
    // Nulling mMapView is what makes the activity's onReceiveLocation ignore any later fix.
    target.mMapView = null;
    target.tvAddress = null;
    target.tvReLoaction = null;
    target.rvList = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    tvReLoactionView.setOnClickListener(null);
    tvReLoactionView = null;
  }
}
