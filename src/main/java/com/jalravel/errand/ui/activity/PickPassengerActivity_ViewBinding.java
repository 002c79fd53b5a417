/*
 * Assigns each @BindView field of PickPassengerActivity from its layout id, and clears them again
 * on unbind. The activity's ButterKnife.bind call constructs it with the activity, which searches
 * the window's decor view. Each lookup uses Utils.findRequiredViewAsType with the field's id, a
 * description naming the field, and its expected class.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PickPassengerActivity_ViewBinding implements Unbinder {
  private PickPassengerActivity target;

  @UiThread
  public PickPassengerActivity_ViewBinding(PickPassengerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickPassengerActivity_ViewBinding(PickPassengerActivity target, View source) {
    this.target = target;

    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.pick_passenger_map_view, "field 'mMapView'", MapView.class);
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.pick_passenger_avatar_image_view, "field 'mAvatarIV'", CircleImageView.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.pick_passenger_phone_text_view, "field 'mPhoneTV'", AppCompatTextView.class);
    target.mStartTV = Utils.findRequiredViewAsType(source, R.id.pick_passenger_start_text_view, "field 'mStartTV'", AppCompatTextView.class);
    target.mEndTV = Utils.findRequiredViewAsType(source, R.id.pick_passenger_end_text_view, "field 'mEndTV'", AppCompatTextView.class);
    target.mOrderDetailTV = Utils.findRequiredViewAsType(source, R.id.pick_passenger_order_detail_text_view, "field 'mOrderDetailTV'", AppCompatTextView.class);
    target.mCallIV = Utils.findRequiredViewAsType(source, R.id.pick_passenger_call_iv, "field 'mCallIV'", AppCompatImageView.class);
    target.mNavigationIV = Utils.findRequiredViewAsType(source, R.id.pick_passenger_navigation_iv, "field 'mNavigationIV'", AppCompatImageView.class);
    target.mArrivePassengerPointBtn = Utils.findRequiredViewAsType(source, R.id.pick_passenger_arrive_passenger_point_btn, "field 'mArrivePassengerPointBtn'", AppCompatButton.class);
    target.mMileageTimeTV = Utils.findRequiredViewAsType(source, R.id.pick_passenger_mileage_time_tv, "field 'mMileageTimeTV'", AppCompatTextView.class);
  }

  /**
   * Nulls every bound field, including mMapView, and drops the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    PickPassengerActivity target = this.target;
    // A second unbind call throws IllegalStateException, because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mMapView = null;
    target.mAvatarIV = null;
    target.mPhoneTV = null;
    target.mStartTV = null;
    target.mEndTV = null;
    target.mOrderDetailTV = null;
    target.mCallIV = null;
    target.mNavigationIV = null;
    target.mArrivePassengerPointBtn = null;
    target.mMileageTimeTV = null;
  }
}
