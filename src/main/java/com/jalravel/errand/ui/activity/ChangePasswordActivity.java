/*
 * Lets a signed-in user change their password by entering the old password, a new one and the new
 * one again. The entries are checked locally first, and only input that passes every check reaches
 * the injected ForgetPasswordPresenter. The outcome comes back through showVoidResult, which shows
 * the server message and, on success, stores the new password and closes the screen. onCreate must
 * bind the views and inject the presenter before initView and setListener run, because both use
 * those fields.
 */
package com.jalravel.errand.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.core.util.AppUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.SendCodeBean;
import com.jalravel.errand.di.module.PasswordModule;
import com.jalravel.errand.presenter.ForgetPasswordPresenter;
import com.jalravel.errand.mvp.view.SendCodeView;

import com.jakewharton.rxbinding4.view.RxView;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Implements SendCodeView so the presenter can report back. Only netDisconnection(String),
 * onError(String, Throwable) and showVoidResult react; the send-code and other error callbacks do
 * nothing here.
 */
public class ChangePasswordActivity extends CommonBackActivity implements SendCodeView {
    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView  mTitleTextView;
    @BindView(R.id.title_bar_toolbar)
    Toolbar            mToolbar;

    @BindView(R.id.change_input_old_password_et)   AppCompatEditText mInputOldPasswordEt;
    @BindView(R.id.change_input_new_password_et)   AppCompatEditText mInputNewPasswordEt;
    @BindView(R.id.change_input_again_password_et) AppCompatEditText mInputAgainPasswordEt;
    @BindView(R.id.change_confirm_change_btn)      AppCompatButton   mConfirmChangeBtn;

    /**
     * Filled by the injection call in onCreate, so it is null until then and must not be used
     * earlier.
     */
    @Inject ForgetPasswordPresenter presenter;

    /**
     * Runs the checks in a fixed order and returns at the first failure, so the user sees only one
     * toast at a time. For example, a new password of "abc12" fails the six-character rule, so the
     * content rule and the repeat field are never checked. Every field is trimmed first, so "
     * abc123 " counts as six characters.
     */
    private void submitChange() {

        String oldPassword = Objects.requireNonNull(mInputOldPasswordEt.getText()).toString().trim();
        String newPassword = Objects.requireNonNull(mInputNewPasswordEt.getText()).toString().trim();
        String againPassword =
            Objects.requireNonNull(mInputAgainPasswordEt.getText()).toString().trim();

        if (TextUtils.isEmpty(oldPassword)) {
            showToast(R.string.driver_input_old_password_hint);
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            showToast(R.string.driver_input_new_password);
            return;
        }

        // Length is checked before AppUtils.isValidPassword, so a short password always gets the
        // length message rather than the content one.
        if (newPassword.length() < 6) {
            showToast(R.string.driver_password_min_number_rule);
            return;
        }

        if (!AppUtils.isValidPassword(newPassword)) {
            showToast(R.string.driver_password_content_rule);
            return;
        }

        if (TextUtils.isEmpty(againPassword)) {
            showToast(R.string.driver_again_input_password);
            return;
        }

        // Both values are already trimmed, so entries that differ only in leading or trailing
        // spaces count as equal.
        if (!newPassword.equals(againPassword)) {
            showToast(R.string.passwords_do_not_match);
            return;
        }

        // Nothing is returned here; the activity reacts only when the presenter calls
        // showVoidResult.
        presenter.setPassword(oldPassword, newPassword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must run before the injection and before initView and setListener, which read the bound
        // view fields.
        ButterKnife.bind(this);

        getAppComponent()
            .plus(new PasswordModule(this))
            .inject(this);

        initView();
        setListener();
    }

    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.change_password);
    }

    @Override
    protected void setListener() {
        RxView.clicks(mBackImageView)
            .subscribe(o -> finish()).isDisposed();

        // throttleFirst passes the first tap and drops any others within 500 ms, so a double tap
        // submits only once.
        RxView.clicks(mConfirmChangeBtn)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(o -> submitChange()).isDisposed();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before super.onDestroy tears down the activity.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void netDisconnection(String path) {
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void showSendCode(BaseBean<SendCodeBean> bean) {

    }


    @Override
    public void showVoidResult(BaseBean<Void> bean) {
        // On success the new-password field is read again and trimmed the same way as in
        // submitChange. That text is saved before finish(), so the stored value is whatever the
        // field holds when the reply arrives.
        if (bean.getCode() == BaseConstant.SUCCESS) {
            showToast(bean.getMessage());
            String password = Objects.requireNonNull(mInputNewPasswordEt.getText()).toString().trim();
            savePassword(password);
            finish();
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void onError(String path, Throwable throwable) {
        if (throwable instanceof UnknownHostException
            || throwable instanceof SocketTimeoutException) {
            showToast(getString(R.string.common_network_unavailable));
        } else if (throwable instanceof ConnectTimeoutException) {
            showToast(getString(R.string.common_network_unavailable));
        }
    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
