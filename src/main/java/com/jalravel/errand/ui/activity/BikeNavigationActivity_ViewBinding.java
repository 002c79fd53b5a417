/*
 * Assigns BikeNavigationActivity's four bound view fields from its layout and clears them again on
 * unbind. ButterKnife.bind in the activity's onCreate creates it, so the layout must already be
 * set by then.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jalravel.errand.R;

public class BikeNavigationActivity_ViewBinding implements Unbinder {
  private BikeNavigationActivity target;

  @UiThread
  public BikeNavigationActivity_ViewBinding(BikeNavigationActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run before
    // this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BikeNavigationActivity_ViewBinding(BikeNavigationActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is missing or the view has
    // the wrong class, so a layout change fails at bind time instead of leaving a null.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.bike_navigation_back, "field 'mBack'", AppCompatImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bike_map_view, "field 'mMapView'", MapView.class);
    target.mPedestrianNaviBtn = Utils.findRequiredViewAsType(source, R.id.bike_pedestrian_navi_btn, "field 'mPedestrianNaviBtn'", AppCompatButton.class);
    target.mCyclingNaviBtn = Utils.findRequiredViewAsType(source, R.id.bike_cycling_navi_btn, "field 'mCyclingNaviBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BikeNavigationActivity target = this.target;
    // A second unbind throws, because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mMapView = null;
    target.mPedestrianNaviBtn = null;
    target.mCyclingNaviBtn = null;
  }
}
