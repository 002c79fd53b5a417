/*
 * Runs the settings screen: it binds the views, injects an AboutPresenter through a SettingsModule
 * sub-component, shows the current cache size and sends each row's clicks to another screen or an
 * action. Most rows pass clicks through a 500 ms throttleFirst, but the back image, service row
 * and exit button do not. Both network calls, the settings index and logout, check connectivity
 * first. They then run on the IO scheduler, deliver results on the main thread and are added to
 * the inherited compositeDisposable. Logout clears the login flag, session id, push user id and
 * the local database when the server answers success or not-logged-in.
 */
package com.jalravel.errand.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tencent.bugly.beta.Beta;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.common.widget.SettingItemView;
import com.jalravel.errand.R;
import com.jalravel.errand.core.util.CacheUtils;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.BDataBean;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.BaseDataBean;
import com.jalravel.errand.di.module.SettingsModule;
import com.jalravel.errand.mvp.view.AboutView;
import com.jalravel.errand.presenter.AboutPresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding4.view.RxView;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;

/**
 * 设置界面
 */

public class SettingsActivity extends CommonBackActivity implements AboutView {

    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.title_bar_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.settings_edit_info_siv)
    SettingItemView mEditInfoSiv;
    @BindView(R.id.settings_about_we_siv)
    SettingItemView mAboutWeSiv;
    @BindView(R.id.settings_user_agreement_siv)
    SettingItemView mUserAgreementSiv;
    @BindView(R.id.settings_feedback_siv)
    SettingItemView mFeedbackSiv;
    @BindView(R.id.settings_check_update_siv)
    SettingItemView mCheckUpdateSiv;
    @BindView(R.id.settings_status_info_siv)
    SettingItemView mStatusInfoSiv;
    @BindView(R.id.settings_clear_cache_siv)
    SettingItemView mClearCacheSiv;
    @BindView(R.id.settings_service_siv)
    SettingItemView mServiceSiv;
    @BindView(R.id.settings_exit_app_btn)
    AppCompatButton mExitAppBtn;

    @Inject
    AboutPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must follow setContentView, because the lookup searches the inflated layout;
        // before it, every @BindView field is null.
        ButterKnife.bind(this);

        // The presenter must be injected before a click can reach requestLogout and before
        // onDestroy calls presenter.onDestroy.
        getAppComponent().plus(new SettingsModule(this)).inject(this);

        initView();
        setListener();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class finishes its own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        RxView.clicks(mBackImageView).subscribe(o -> finish()).isDisposed();
        // throttleFirst lets the first click through and drops any others for 500 ms. For example,
        // taps at 0 ms and 300 ms open one EditInfoActivity, while a third tap at 600 ms opens
        // another.
        RxView.clicks(mEditInfoSiv)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivity(new Intent(context, EditInfoActivity.class))).isDisposed();
        RxView.clicks(mUserAgreementSiv)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(context, UserAgreementActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }).isDisposed();
        RxView.clicks(mFeedbackSiv)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivity(new Intent(context, FeedbackActivity.class))).isDisposed();
        // The upgrade check is handed to Bugly's Beta module, which does its own checking and
        // prompting.
        RxView.clicks(mCheckUpdateSiv)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> Beta.checkAppUpgrade()).isDisposed();
        RxView.clicks(mStatusInfoSiv)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivity(new Intent(context, StatusInfoActivity.class))).isDisposed();
        RxView.clicks(mAboutWeSiv)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivity(new Intent(context, AboutActivity.class))).isDisposed();
        // Both the internal and the external cache are cleared, and then the total is read again,
        // so the row shows the size left after clearing rather than the old figure.
        RxView.clicks(mClearCacheSiv)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    CacheUtils.clearInternalCache(context);
                    CacheUtils.clearExternalCache(context);
                    mClearCacheSiv.setValue(CacheUtils.getTotalCacheSize(context));
                }).isDisposed();
        // This row is not throttled, and each click starts a CALL_PHONE permission request. The
        // outcome goes to SettingsPermissionListener, which is given this activity.
        RxView.clicks(mServiceSiv)
                .subscribe(v -> XXPermissions.with(this)
                        .permission("android.permission.CALL_PHONE")
                        .request(new SettingsPermissionListener(this)))
                .isDisposed();
        // Logout clicks are not throttled; requestLogout shows a loading indicator while the
        // request runs.
        RxView.clicks(mExitAppBtn).subscribe(o -> requestLogout()).isDisposed();
    }

    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.settings);
        // The cache size is read once when the screen opens and is refreshed only by the
        // clear-cache row.
        mClearCacheSiv.setValue(CacheUtils.getTotalCacheSize(context));
    }

    /**
     * The four onError overloads do nothing on this screen; the request methods below report their
     * failures through their own error callbacks.
     */
    @Override
    public void onError(String path, Throwable throwable) {

    }

    @Override
    public void onError(String path, String errorMsg) {

    }

    @Override
    public void onError(String path, String errorMsg, Boolean refresh) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void netDisconnection(String path) {
        // The path is ignored here, so every offline case shows the same toast.
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void netDisconnection(Boolean refresh) {
    }

    /**
     * Fetches the settings index when online. A success code stores the returned about URL,
     * service number, agreement URL and app id locally and then dials the service number. A
     * not-logged-in code clears the login flag and logs out, and any other code is ignored.
     */
    final void loadSettings() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            compositeDisposable.add(presenter.getSettingIndex().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if (bean.getCode() == BaseConstant.SUCCESS) {
                            BDataBean.SettingBean settingBean = bean.getData().getSetting();
                            BaseDataBean dataBean = new BaseDataBean();
                            // The stored row always gets id 1, so it uses a single fixed key.
                            dataBean.setId(1L);
                            dataBean.setAboutUrl(settingBean.getAboutUrl());
                            dataBean.setServiceTel(settingBean.getServiceTel());
                            dataBean.setUserAgreementUrl(settingBean.getRegiterAgreementUrl());
                            dataBean.setWxAppId(settingBean.getWxAppid());
                            // The row is inserted before callPhone, so the number dialled is the
                            // one just saved.
                            AppDatabase.getInstance(context)
                                    .baseDataDao()
                                    .insert(dataBean);
                            callPhone(dataBean.getServiceTel());
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                            saveLogin(false);
                            logout();
                        }
                    }, throwable -> {
                        // Any request failure, whatever its cause, shows the same
                        // network-unavailable toast.
                        throwable.printStackTrace();
                        showToast(R.string.common_network_unavailable);
                    }));
        } else {
            // Offline, the request is skipped; the path is passed along but only a toast results.
            netDisconnection("v3/setting-read/index");
        }
    }

    /**
     * Shows a confirm popup that explains why permissions are needed. The popup ignores taps
     * outside it but closes on back. Confirming opens the permission settings for the given
     * permissions.
     */
    final void showPermissionDialog(String message, List<String> permissions) {
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .autoDismiss(true)
                .dismissOnBackPressed(true)
                .setPopupCallback(new SimpleCallback() {
                    // The cast holds because the popup is built with asConfirm. It recolours the
                    // confirm text once the view exists.
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        ((ConfirmPopupView) popupView)
                                .getConfirmTextView()
                                .setTextColor(Color.parseColor("#FF7D00"));
                    }
                })
                .asConfirm(getString(R.string.prompt_message),
                        message,
                        getString(R.string.navigation_cancel),
                        getString(R.string.confirm),
                        () -> {
                            // If XXPermissions cannot open the permission page, the system
                            // app-management settings screen opens instead, so the user still
                            // lands somewhere to grant access.
                            try {
                                XXPermissions.startPermissionActivity(this, permissions);
                            } catch (Exception e) {
                                startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                                e.printStackTrace();
                            }
                        }, null, true).show();
    }

    /**
     * Sends the logout request when online. Every path through the result clears the loading
     * indicator before doing anything else.
     */
    private void requestLogout() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            showLoading("");
            compositeDisposable.add(presenter.logout().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                        hideLoading();
                        // A not-logged-in reply is treated like success, since the session is
                        // already gone. Local state is cleared in this order: the login flag, the
                        // session id and push user id, the logout step, then the database.
                        if (baseBean.getCode() == BaseConstant.SUCCESS || baseBean.getCode() == BaseConstant.NOT_LOGIN) {
                            saveLogin(false);
                            saveSessionId("");
                            savePushUserId(-1);
                            logout();
                            AppDatabase.getInstance(context)
                                    .clearAllData();
                        } else {
                            // TextUtils.isEmpty covers both null and "", so a reply without a
                            // message falls back to the generic logout-error text.
                            if (TextUtils.isEmpty(baseBean.getMessage())) {
                                showToast(R.string.logout_error);
                            } else {
                                showToast(baseBean.getMessage());
                            }
                        }
                    }, throwable -> {
                        hideLoading();
                        throwable.printStackTrace();
                        showToast(R.string.logout_error);
                    }));
        } else {
            netDisconnection("v3/account/logout");
        }
    }
}
