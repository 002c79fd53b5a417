/*
 * Assigns twelve view fields of CarryPassengerActivity from its window by id and clears them all
 * on unbind. The one-argument constructor searches the window decor view, and the two-argument one
 * searches any given root. Every lookup is required and type-checked, so an absent view or one of
 * the wrong class fails during binding, not later.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jalravel.errand.R;

public class CarryPassengerActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null here marks the bindings as already cleared.
   */
  private CarryPassengerActivity target;

  @UiThread
  public CarryPassengerActivity_ViewBinding(CarryPassengerActivity target) {
    // Delegates with the decor view as root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarryPassengerActivity_ViewBinding(CarryPassengerActivity target, View source) {
    this.target = target;

    // The first two ids are title_bar_ ids, not carry_passenger_ ids, so the searched view tree
    // must contain views with those ids as well.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.carry_passenger_map_view, "field 'mMapView'", MapView.class);
    target.mChangeEndAddressTv = Utils.findRequiredViewAsType(source, R.id.carry_passenger_change_end_address_tv, "field 'mChangeEndAddressTv'", AppCompatTextView.class);
    target.mEndAddressTv = Utils.findRequiredViewAsType(source, R.id.carry_passenger_end_address_tv, "field 'mEndAddressTv'", AppCompatTextView.class);
    target.mCurRunningTv = Utils.findRequiredViewAsType(source, R.id.carry_passenger_cur_running_tv, "field 'mCurRunningTv'", AppCompatTextView.class);
    target.mWaitingTimeTv = Utils.findRequiredViewAsType(source, R.id.carry_passenger_waiting_tv, "field 'mWaitingTimeTv'", AppCompatTextView.class);
    // mNavigationIV must be an AppCompatImageView and the three button fields AppCompatButton; any
    // other class fails here with an exception that names the field.
    target.mNavigationIV = Utils.findRequiredViewAsType(source, R.id.carry_passenger_navigation_iv, "field 'mNavigationIV'", AppCompatImageView.class);
    target.mMileageTimeTV = Utils.findRequiredViewAsType(source, R.id.carry_passenger_mileage_time_tv, "field 'mMileageTimeTV'", AppCompatTextView.class);
    target.mWaitingPassengerBtn = Utils.findRequiredViewAsType(source, R.id.carry_passenger_waiting_passenger_btn, "field 'mWaitingPassengerBtn'", AppCompatButton.class);
    target.mArriveEndBtn = Utils.findRequiredViewAsType(source, R.id.carry_passenger_arrive_end_btn, "field 'mArriveEndBtn'", AppCompatButton.class);
    target.mOrderDetailBtn = Utils.findRequiredViewAsType(source, R.id.carry_passenger_order_detail_btn, "field 'mOrderDetailBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarryPassengerActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException, since the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's view references; activity code that reads these
    // fields after unbind sees null.
    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mMapView = null;
    target.mChangeEndAddressTv = null;
    target.mEndAddressTv = null;
    target.mCurRunningTv = null;
    target.mWaitingTimeTv = null;
    target.mNavigationIV = null;
    target.mMileageTimeTV = null;
    target.mWaitingPassengerBtn = null;
    target.mArriveEndBtn = null;
    target.mOrderDetailBtn = null;
  }
}
