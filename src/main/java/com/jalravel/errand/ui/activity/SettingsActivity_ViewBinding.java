/*
 * Connects SettingsActivity's @BindView fields to views in a view tree and clears them again on
 * unbind. ButterKnife.bind(activity) reaches this class by its name. Each lookup uses
 * findRequiredViewAsType, which throws when the id is absent or the view has another type, so the
 * layout must contain all twelve ids.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.common.widget.SettingItemView;
import com.jalravel.errand.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The window's decor view serves as the search root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // The string names the field in the exception message if the lookup fails.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditInfoSiv = Utils.findRequiredViewAsType(source, R.id.settings_edit_info_siv, "field 'mEditInfoSiv'", SettingItemView.class);
    target.mAboutWeSiv = Utils.findRequiredViewAsType(source, R.id.settings_about_we_siv, "field 'mAboutWeSiv'", SettingItemView.class);
    target.mUserAgreementSiv = Utils.findRequiredViewAsType(source, R.id.settings_user_agreement_siv, "field 'mUserAgreementSiv'", SettingItemView.class);
    target.mFeedbackSiv = Utils.findRequiredViewAsType(source, R.id.settings_feedback_siv, "field 'mFeedbackSiv'", SettingItemView.class);
    target.mCheckUpdateSiv = Utils.findRequiredViewAsType(source, R.id.settings_check_update_siv, "field 'mCheckUpdateSiv'", SettingItemView.class);
    target.mStatusInfoSiv = Utils.findRequiredViewAsType(source, R.id.settings_status_info_siv, "field 'mStatusInfoSiv'", SettingItemView.class);
    target.mClearCacheSiv = Utils.findRequiredViewAsType(source, R.id.settings_clear_cache_siv, "field 'mClearCacheSiv'", SettingItemView.class);
    target.mServiceSiv = Utils.findRequiredViewAsType(source, R.id.settings_service_siv, "field 'mServiceSiv'", SettingItemView.class);
    target.mExitAppBtn = Utils.findRequiredViewAsType(source, R.id.settings_exit_app_btn, "field 'mExitAppBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so after this the binding no longer refers to the activity.
    this.target = null;

    // Every bound field is set back to null, so the views are no longer referenced through the
    // activity.
    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mToolbar = null;
    target.mEditInfoSiv = null;
    target.mAboutWeSiv = null;
    target.mUserAgreementSiv = null;
    target.mFeedbackSiv = null;
    target.mCheckUpdateSiv = null;
    target.mStatusInfoSiv = null;
    target.mClearCacheSiv = null;
    target.mServiceSiv = null;
    target.mExitAppBtn = null;
  }
}
