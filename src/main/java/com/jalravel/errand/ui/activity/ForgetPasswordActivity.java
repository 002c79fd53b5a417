/*
 * Runs a password-reset screen where the user enters a mobile number, asks for an SMS code, then
 * enters the code and a new password twice. Clicks on the code link and the confirm button are
 * throttled and routed to requestVerificationCode and submitPasswordReset. Those methods check the
 * input locally and pass it to the injected presenter, which answers through showSendCode,
 * showVoidResult and the onError overloads. sendCodeBean is set only by a successful code response
 * and gates the reset. A 60-second CodeCountDownTimer keeps the code link disabled while it counts
 * down.
 */
package com.jalravel.errand.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding4.view.RxView;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.core.util.AppUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.SendCodeBean;
import com.jalravel.errand.di.module.PasswordModule;
import com.jalravel.errand.presenter.ForgetPasswordPresenter;
import com.jalravel.errand.mvp.view.SendCodeView;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends CommonBackActivity implements SendCodeView {

    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.title_bar_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.forget_password_mobile_et)
    AppCompatEditText mMobileEt;
    @BindView(R.id.forget_get_verification_code_tv)
    AppCompatTextView mGetVerificationCodeTv;
    @BindView(R.id.forget_input_verification_code_et)
    AppCompatEditText mInputVerificationCodeEt;
    @BindView(R.id.forget_input_new_password_et)
    AppCompatEditText mInputNewPasswordEt;
    @BindView(R.id.forget_input_again_password_et)
    AppCompatEditText mInputAgainPasswordEt;
    @BindView(R.id.forget_confirm_change_btn)
    AppCompatButton mConfirmChangeBtn;

    @Inject
    ForgetPasswordPresenter presenter;

    /**
     * Created in initView, started after each successful code response, and cancelled in
     * onDestroy.
     */
    private CodeCountDownTimer codeTimer;
    /**
     * Stays null until a code request succeeds; submitPasswordReset refuses to send a reset while
     * it is null.
     */
    private SendCodeBean sendCodeBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Views are bound before injection and before initView and setListener, since both use the
        // bound fields.
        ButterKnife.bind(this);
        // The presenter is injected through a sub-component built with a PasswordModule that holds
        // this activity; it must be set before any click can reach it.
        getAppComponent().plus(new PasswordModule(this)).inject(this);
        initView();
        setListener();
    }

    @Override
    protected void initView() {
        // Runs 60000 ms in total and ticks every 1000 ms, so the link counts down about once a
        // second.
        codeTimer = new CodeCountDownTimer(60000, 1000);
        mTitleTextView.setText(R.string.login_forget_password);
    }

    @Override
    protected void setListener() {
        RxView.clicks(mBackImageView).subscribe(unused -> finish()).isDisposed();
        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // sends one SMS request.
        RxView.clicks(mGetVerificationCodeTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unused -> requestVerificationCode())
                .isDisposed();
        RxView.clicks(mConfirmChangeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unused -> submitPasswordReset())
                .isDisposed();
    }

    @Override
    public void onDestroy() {
        // The null check covers onDestroy running before initView created the timer.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        // The presenter is released before super.onDestroy runs.
        presenter.onDestroy();
        super.onDestroy();
    }


    /**
     * 获取验证码
     */
    private void requestVerificationCode() {
        // The text is trimmed, so a field holding only spaces counts as empty.
        String mobile = Objects.requireNonNull(mMobileEt.getText()).toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.login_mobile_hint);
            return;
        }
        // The link is not disabled here; it is disabled only by the timer's ticks after a
        // successful response.
        presenter.getSmsVerifyCode(mobile);
    }

    /**
     * 提交修改密码
     */
    private void submitPasswordReset() {
        String mobile = Objects.requireNonNull(mMobileEt.getText()).toString().trim();
        String verificationCode = Objects.requireNonNull(mInputVerificationCodeEt.getText()).toString().trim();
        String newPassword = Objects.requireNonNull(mInputNewPasswordEt.getText()).toString().trim();
        String againPassword = Objects.requireNonNull(mInputAgainPasswordEt.getText()).toString().trim();

        // The checks run in order and stop at the first failure, so the user sees one message at a
        // time.
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.login_mobile_hint);
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            showToast(R.string.driver_input_verification_code_hint);
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            showToast(R.string.driver_input_new_password);
            return;
        }
        // The length check comes before AppUtils.isValidPassword, so a five-character entry gets
        // the length message rather than the content rule.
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
        // Both values are already trimmed, so spaces at either end do not cause a mismatch.
        if (!newPassword.equals(againPassword)) {
            showToast(R.string.passwords_do_not_match);
            return;
        }
        // This check comes last, so even fully valid input is refused until a code request has
        // succeeded in this activity instance.
        if (sendCodeBean == null) {
            showToast(R.string.driver_get_verification_code_hint);
            return;
        }
        // The new password is sent trimmed, the same value that savePassword stores on success.
        presenter.resetPassword(mobile, verificationCode, newPassword);
    }

    /**
     * 验证码倒计时类
     */
    private class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总时间长度
         * @param countDownInterval 时间间隔
         */
        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Type 1 shows the remaining seconds and keeps the link disabled on every tick.
            updateCodeButton(1, millisUntilFinished);
        }

        @Override
        public void onFinish() {
            updateCodeButton(0, 0);
        }
    }

    // type 0 re-enables the button, type 1 shows the remaining seconds
    private void updateCodeButton(int type, long millisUntilFinished) {
        // Any type other than 0 or 1 leaves the link unchanged.
        switch (type) {
            case 0:
                mGetVerificationCodeTv.setEnabled(true);
                mGetVerificationCodeTv.setText(R.string.driver_get_verification_code);
                mGetVerificationCodeTv.setAlpha(1.0f);
                break;
            case 1:
                // Integer division drops the remainder: 42700 ms left gives 42, shown as "42S".
                mGetVerificationCodeTv.setText(millisUntilFinished / 1000 + "S");
                mGetVerificationCodeTv.setEnabled(false);
                mGetVerificationCodeTv.setAlpha(0.7f);
                break;
        }
    }

    @Override
    public void showVoidResult(BaseBean<Void> result) {
        // The response code is compared with BaseConstant.SUCCESS as an int; any other code only
        // shows the server message.
        if (result.getCode() == BaseConstant.SUCCESS.intValue()) {
            showToast(result.getMessage());
            // Reads the password field again when the response arrives and saves its trimmed text
            // before closing the screen.
            savePassword(Objects.requireNonNull(mInputNewPasswordEt.getText()).toString().trim());
            finish();
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void showSendCode(BaseBean<SendCodeBean> result) {
        if (result.getCode() == BaseConstant.SUCCESS.intValue()) {
            // The code data and its session id are stored before the countdown starts.
            sendCodeBean = result.getData();
            saveSessionId(sendCodeBean.getSessionId());
            showToast(R.string.send_code_success);
            codeTimer.start();
        } else {
            showToast(result.getMessage());
            // On failure the link goes back to its enabled text and full opacity.
            updateCodeButton(0, 0);
        }
    }

    @Override
    public void netDisconnection(Boolean refresh) {
    }

    @Override
    public void netDisconnection(String path) {
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void onError(String path, Throwable e) {
        // These connection failures show the network toast. The button is re-enabled only for
        // them, and only when they come from the code request; other errors leave it as it is.
        if ((e instanceof UnknownHostException)
                || (e instanceof SocketTimeoutException)
                || (e instanceof ConnectTimeoutException)) {
            showToast(getString(R.string.common_network_unavailable));
            // The path literal must match the presenter's code-request path, or the link is not
            // reset after a network failure.
            if (path.equals("v3/account/getsmsverifycode")) {
                updateCodeButton(0, 0);
            }
        }
    }

    /**
     * These error overloads are empty, so errors sent through them show nothing to the user.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onError(String path, String errMsg) {
    }

    @Override
    public void onError(String path, String errMsg, Boolean refresh) {
    }
}
