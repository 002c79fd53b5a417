/*
 * Binds the title bar and the four profile rows of the edit-info screen into the activity's
 * fields, and clears them on unbind. The one-argument constructor uses the window's decor view as
 * the root. Each lookup throws, naming the field, when the id is missing or the view has another
 * class. EditInfoActivity needs these fields set before initView, which writes the title and the
 * row values. unbind may run only once; a second call throws.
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
import com.jalravel.common.widget.UserInfoItemView;
import com.jalravel.errand.R;

/**
 * 修改个人信息
 */
public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to reject a repeated call.
   */
  private EditInfoActivity target;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target, View source) {
    this.target = target;

    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_toolbar, "field 'mToolbar'", Toolbar.class);
    // The avatar and setting rows are checked against these custom widget classes, so the layout
    // must declare exactly these types.
    target.mAvatarUiv = Utils.findRequiredViewAsType(source, R.id.edit_info_my_avatar_uiv, "field 'mAvatarUiv'", UserInfoItemView.class);
    target.mUserNameSiv = Utils.findRequiredViewAsType(source, R.id.edit_info_user_name_siv, "field 'mUserNameSiv'", SettingItemView.class);
    target.mMobileNumberSiv = Utils.findRequiredViewAsType(source, R.id.edit_info_mobile_number_siv, "field 'mMobileNumberSiv'", SettingItemView.class);
    target.mLoginPasswordSiv = Utils.findRequiredViewAsType(source, R.id.edit_info_login_password_siv, "field 'mLoginPasswordSiv'", SettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's hold on the views.
    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mToolbar = null;
    target.mAvatarUiv = null;
    target.mUserNameSiv = null;
    target.mMobileNumberSiv = null;
    target.mLoginPasswordSiv = null;
  }
}
