/*
 * Collects free-text feedback and sends it through one of two presenter calls, chosen by the
 * user's driver and rider flags. onCreate sets the layout, binds the views, injects the
 * AboutPresenter and then wires the listeners; this order matters because the listeners use the
 * bound views and the submit paths use the presenter. Each submit path trims the input, rejects
 * empty text with a hint, checks the network and then subscribes to the presenter's stream, adding
 * the subscription to compositeDisposable. A success code thanks the user and closes the screen, a
 * not-logged-in code logs out, and any other code shows the server's message.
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

import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.di.module.SettingsModule;
import com.jalravel.errand.presenter.AboutPresenter;
import com.jalravel.errand.mvp.view.AboutView;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FeedbackActivity extends CommonBackActivity implements AboutView {

  @BindView(R.id.title_bar_back_image_view)
  AppCompatImageView mBackImageView;
  @BindView(R.id.title_bar_title_text_view)
  AppCompatTextView mTitleTextView;
  @BindView(R.id.title_bar_toolbar)
  Toolbar mToolbar;
  @BindView(R.id.feedback_input_et)
  AppCompatEditText mInputEt;
  @BindView(R.id.feedback_confirm_btn)
  AppCompatButton mConfirmBtn;

  @Inject
  AboutPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    ButterKnife.bind(this);
    // Injection must finish before any confirm emission can arrive, since both submit paths call
    // presenter.
    getAppComponent().plus(new SettingsModule(this)).inject(this);
    initView();
    setListener();
  }

  @Override
  protected void initView() {
    mTitleTextView.setText(R.string.feedback);
  }

  @Override
  protected void setListener() {
    // Every emission from the back image's stream closes the screen.
    RxView.clicks(mBackImageView).subscribe(unit -> finish()).isDisposed();
    // throttleFirst passes the first emission and drops any that arrive in the next 500 ms, so a
    // quick double tap sends one request, not two.
    RxView.clicks(mConfirmBtn)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(
            unit -> {
              // With both roles the feedback is sent only once, through the account endpoint
              if (getDriverFlag() == 1 && getRiderFlag() == 1) {
                submitAccountFeedback();
              } else {
                // When only one flag is 1, only the matching request runs. When neither flag is 1,
                // nothing is sent and no message is shown.
                if (getRiderFlag() == 1)  submitFeedback();
                if (getDriverFlag() == 1) submitAccountFeedback();
              }
            })
        .isDisposed();
  }

  @Override
  public void netDisconnection(String path) {
    showToast(getString(R.string.common_network_unavailable));
  }

  private void submitAccountFeedback() {
    // requireNonNull throws if the field has no Editable. Because the text is trimmed, input made
    // only of spaces counts as empty and brings up the hint.
    String info = Objects.requireNonNull(mInputEt.getText()).toString().trim();
    if (TextUtils.isEmpty(info)) {
      showToast(R.string.feedback_hint);
      return;
    }
    if (NetworkUtils.isNetworkAvailable(context)) {
      compositeDisposable.add(
          presenter
              .submitFeedback(info)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  bean -> {
                    // The error handler below prints the stack trace and shows a failure message,
                    // leaving the screen open.
                    if (bean.getCode() == BaseConstant.SUCCESS) {
                      showToast(R.string.feedback_thank);
                      finish();
                    } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                      saveLogin(false);
                      logout();
                    } else {
                      showToast(bean.getMessage());
                    }
                  },
                  throwable -> {
                    throwable.printStackTrace();
                    showToast(getString(R.string.common_network_unavailable));
                  }));
    } else {
      netDisconnection("v3/account-write/feedback");
    }
  }

  private void submitFeedback() {
    // Same checks and result handling as submitAccountFeedback; only the presenter call and the
    // endpoint label passed when offline differ.
    String info = Objects.requireNonNull(mInputEt.getText()).toString().trim();
    if (TextUtils.isEmpty(info)) {
      showToast(R.string.feedback_hint);
      return;
    }
    if (NetworkUtils.isNetworkAvailable(context)) {
      compositeDisposable.add(
          presenter
              .submitErrandFeedback(info)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  bean -> {
                    if (bean.getCode() == BaseConstant.SUCCESS) {
                      showToast(R.string.feedback_thank);
                      finish();
                    } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                      saveLogin(false);
                      logout();
                    } else {
                      showToast(bean.getMessage());
                    }
                  },
                  throwable -> {
                    throwable.printStackTrace();
                    showToast(getString(R.string.common_network_unavailable));
                  }));
    } else {
      netDisconnection("ptv1/feedback-write/save");
    }
  }

  @Override
  public void onDestroy() {
    // The presenter is shut down before the base activity's own teardown runs.
    presenter.onDestroy();
    super.onDestroy();
  }

  /**
   * The remaining AboutView callbacks do nothing on this screen, so errors reported through them
   * produce no visible effect.
   */
  @Override
  public void netDisconnection(Boolean refresh) {

  }

  @Override
  public void onError(String path, String message) {

  }

  @Override
  public void onError(String path, String message, Boolean refresh) {

  }

  @Override
  public void onError(String path, Throwable throwable) {

  }

  @Override
  public void onError(Throwable throwable) {

  }
}
