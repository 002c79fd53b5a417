/*
 * Binds LoginActivity's four view fields to views in its layout by id and clears them again on
 * unbind. A binding holds its target until unbind, which nulls every field and rejects a second
 * call.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.errand.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type.
        target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.login_mobile_et, "field 'mMobileEt'", AppCompatEditText.class);
        target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'mPasswordEt'", AppCompatEditText.class);
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_login_btn, "field 'mLoginBtn'", AppCompatButton.class);
        target.mForgetTv = Utils.findRequiredViewAsType(source, R.id.login_forget_tv, "field 'mForgetTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes any later unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMobileEt = null;
        target.mPasswordEt = null;
        target.mLoginBtn = null;
        target.mForgetTv = null;
    }
}
