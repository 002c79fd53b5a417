/*
 * Binds the fragment's location button, root layout and map view into its fields by id, and clears
 * them again on unbind; each instance can be unbound only once.
 */
package com.jalravel.errand.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.jalravel.errand.R;

public class DriverAndErrandMapFragment_ViewBinding implements Unbinder {
  private DriverAndErrandMapFragment target;

  @UiThread
  public DriverAndErrandMapFragment_ViewBinding(DriverAndErrandMapFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or is of another type, and the error names the
    // field.
    target.mLocationIV = Utils.findRequiredViewAsType(source, R.id.driver_location_location_image_view, "field 'mLocationIV'", AppCompatImageView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.driver_location_constraint_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.driver_location_map_view, "field 'mMapView'", TextureMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverAndErrandMapFragment target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationIV = null;
    target.mConstraintLayout = null;
    target.mMapView = null;
  }
}
