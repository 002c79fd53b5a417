/*
 * Assigns the activity's ten @BindView fields by looking up each id in a source view, and nulls
 * them again when unbound.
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

public class WaitingPassengerActivity_ViewBinding implements Unbinder {
  private WaitingPassengerActivity target;

  @UiThread
  public WaitingPassengerActivity_ViewBinding(WaitingPassengerActivity target) {
    // Uses the window's decor view as the source, so setContentView must already have run, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitingPassengerActivity_ViewBinding(WaitingPassengerActivity target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing or has another view type, and the quoted
    // field name appears in that error.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.waiting_passenger_map_view, "field 'mMapView'", MapView.class);
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.waiting_passenger_avatar_image_view, "field 'mAvatarIV'", CircleImageView.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.waiting_passenger_phone_text_view, "field 'mPhoneTV'", AppCompatTextView.class);
    target.mStartTV = Utils.findRequiredViewAsType(source, R.id.waiting_passenger_start_text_view, "field 'mStartTV'", AppCompatTextView.class);
    target.mEndTV = Utils.findRequiredViewAsType(source, R.id.waiting_passenger_end_text_view, "field 'mEndTV'", AppCompatTextView.class);
    target.mOrderDetailTV = Utils.findRequiredViewAsType(source, R.id.waiting_passenger_order_detail_text_view, "field 'mOrderDetailTV'", AppCompatTextView.class);
    target.mCallIV = Utils.findRequiredViewAsType(source, R.id.waiting_passenger_call_iv, "field 'mCallIV'", AppCompatImageView.class);
    target.mReceivedPassengerBtn = Utils.findRequiredViewAsType(source, R.id.waiting_passenger_received_passenger_btn, "field 'mReceivedPassengerBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingPassengerActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every view field on the activity is null, including mMapView.
    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mMapView = null;
    target.mAvatarIV = null;
    target.mPhoneTV = null;
    target.mStartTV = null;
    target.mEndTV = null;
    target.mOrderDetailTV = null;
    target.mCallIV = null;
    target.mReceivedPassengerBtn = null;
  }
}
