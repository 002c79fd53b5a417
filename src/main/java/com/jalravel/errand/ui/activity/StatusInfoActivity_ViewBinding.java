/*
 * Connects StatusInfoActivity's @BindView fields to views in a view tree and clears them again on
 * unbind. ButterKnife.bind(activity) reaches this class by its name. Each lookup uses
 * findRequiredViewAsType, which throws when the id is absent or the view has another type, so the
 * status layout must contain all eight ids.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.common.widget.SettingItemView;
import com.jalravel.errand.R;

public class StatusInfoActivity_ViewBinding implements Unbinder {
  private StatusInfoActivity target;

  @UiThread
  public StatusInfoActivity_ViewBinding(StatusInfoActivity target) {
    // The decor view is used as the root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusInfoActivity_ViewBinding(StatusInfoActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error if this view cannot be found.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVersionSiv = Utils.findRequiredViewAsType(source, R.id.status_info_version_siv, "field 'mVersionSiv'", SettingItemView.class);
    target.mLocationServiceSiv = Utils.findRequiredViewAsType(source, R.id.status_info_location_service_siv, "field 'mLocationServiceSiv'", SettingItemView.class);
    target.mNotificationServiceSiv = Utils.findRequiredViewAsType(source, R.id.status_info_notification_service_siv, "field 'mNotificationServiceSiv'", SettingItemView.class);
    target.mNetworkStatusSiv = Utils.findRequiredViewAsType(source, R.id.status_info_network_status_siv, "field 'mNetworkStatusSiv'", SettingItemView.class);
    target.mCurLocationSiv = Utils.findRequiredViewAsType(source, R.id.status_info_cur_location_siv, "field 'mCurLocationSiv'", SettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusInfoActivity target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are set back to null after the target reference is dropped.
    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mToolbar = null;
    target.mVersionSiv = null;
    target.mLocationServiceSiv = null;
    target.mNotificationServiceSiv = null;
    target.mNetworkStatusSiv = null;
    target.mCurLocationSiv = null;
  }
}
