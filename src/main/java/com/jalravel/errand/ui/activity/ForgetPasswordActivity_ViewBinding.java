/*
 * Binds the nine views of the password-reset screen into ForgetPasswordActivity's fields, and
 * clears them on unbind. Each view is found by id under a root view and cast to its field type.
 * unbind nulls the same fields and drops the target, and a second call fails.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    // The target is stored first so that unbind can find it later.
    this.target = target;

    // Each view is required: a missing id or a wrong type makes ButterKnife throw, naming the
    // quoted field.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.forget_password_mobile_et, "field 'mMobileEt'", AppCompatEditText.class);
    target.mGetVerificationCodeTv = Utils.findRequiredViewAsType(source, R.id.forget_get_verification_code_tv, "field 'mGetVerificationCodeTv'", AppCompatTextView.class);
    target.mInputVerificationCodeEt = Utils.findRequiredViewAsType(source, R.id.forget_input_verification_code_et, "field 'mInputVerificationCodeEt'", AppCompatEditText.class);
    target.mInputNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.forget_input_new_password_et, "field 'mInputNewPasswordEt'", AppCompatEditText.class);
    target.mInputAgainPasswordEt = Utils.findRequiredViewAsType(source, R.id.forget_input_again_password_et, "field 'mInputAgainPasswordEt'", AppCompatEditText.class);
    target.mConfirmChangeBtn = Utils.findRequiredViewAsType(source, R.id.forget_confirm_change_btn, "field 'mConfirmChangeBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the target field be cleared before the views are released.
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same nine fields the constructor set; this list must match that list.
    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mToolbar = null;
    target.mMobileEt = null;
    target.mGetVerificationCodeTv = null;
    target.mInputVerificationCodeEt = null;
    target.mInputNewPasswordEt = null;
    target.mInputAgainPasswordEt = null;
    target.mConfirmChangeBtn = null;
  }
}
