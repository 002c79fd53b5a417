package com.jalravel.errand.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hjq.permissions.XXPermissions;
import com.jalravel.errand.R;
import com.jalravel.errand.common.base.CommonActivity;
import com.jalravel.errand.di.module.SplashModule;
import com.jalravel.errand.mvp.view.SettingsView;
import com.jalravel.errand.presenter.SplashPresenter;

import javax.inject.Inject;

/**
 * 启动页：申请权限后，未登录进入登录页，已登录进入首页并要求首页向服务端刷新用户信息
 */
public class SplashActivity extends CommonActivity implements SettingsView {

    /**
     * Written by SplashActivityInjector, so it must stay package-visible.
     */
    @Inject
    SplashPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CommonActivity finishes a second launcher instance that is not the task root; such an
        // instance asks nothing and opens nothing.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_splash);

        getAppComponent()
                .plus(new SplashModule(this))
                .inject(this);

        initView();
        setListener();
    }

    @Override
    protected void initView() {
        // Six permissions: SplashPermissionListener moves on after any grant, or when all six are
        // denied.
        XXPermissions.with(this)
                .permission("android.permission.READ_PHONE_STATE")
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.CALL_PHONE")
                .permission("android.permission.RECORD_AUDIO")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new SplashPermissionListener(this));
    }

    @Override
    protected void setListener() {

    }

    /**
     * Opens the login screen when no login is stored, otherwise the home screen with
     * requestUserInfo=true so that it refreshes the work status from the server. Runs once: the
     * first call finishes this screen and later calls do nothing.
     */
    void goNext() {
        if (isFinishing()) {
            return;
        }
        Intent intent;
        if (isLogin()) {
            intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("requestUserInfo", true);
        } else {
            intent = new Intent(mContext, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void netDisconnection(String path) {

    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }
}
