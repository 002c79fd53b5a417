/*
 * Connects the view fields of ChangePasswordActivity to the views in its layout. The constructor
 * looks up each view by id under a source view and writes it straight into the activity's
 * package-visible fields. unbind clears those fields and drops the target, so it can run
 * successfully only once per binding.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.errand.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups cannot find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when a required id is missing or has
    // a different view type.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mInputOldPasswordEt = Utils.findRequiredViewAsType(source, R.id.change_input_old_password_et, "field 'mInputOldPasswordEt'", AppCompatEditText.class);
    target.mInputNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.change_input_new_password_et, "field 'mInputNewPasswordEt'", AppCompatEditText.class);
    target.mInputAgainPasswordEt = Utils.findRequiredViewAsType(source, R.id.change_input_again_password_et, "field 'mInputAgainPasswordEt'", AppCompatEditText.class);
    target.mConfirmChangeBtn = Utils.findRequiredViewAsType(source, R.id.change_confirm_change_btn, "field 'mConfirmChangeBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer holds the
    // activity once unbind returns.
    this.target = null;

    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mToolbar = null;
    target.mInputOldPasswordEt = null;
    target.mInputNewPasswordEt = null;
    target.mInputAgainPasswordEt = null;
    target.mConfirmChangeBtn = null;
  }
}
