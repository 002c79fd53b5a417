/*
 * Shows one of two policy documents in an embedded web view, chosen by the intent's "type" extra.
 * onCreate binds the views, injects the presenter, and then calls initView. initView sets the
 * title, configures the web view and requests the settings. Only a success response stores the
 * settings row and loads the page URL, while the chrome client drives the progress bar. Having no
 * network or a failed stream ends in a toast instead. onDestroy detaches and destroys the web view
 * and then releases the presenter.
 */
package com.jalravel.errand.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import android.annotation.SuppressLint;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.BDataBean;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.BaseDataBean;
import com.jalravel.errand.di.module.SettingsModule;
import com.jalravel.errand.presenter.AboutPresenter;
import com.jalravel.errand.mvp.view.AboutView;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class UserAgreementActivity extends CommonBackActivity implements AboutView {

    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.agreement_web_view)
    WebView mWebView;
    @BindView(R.id.agreement_progress_bar)
    ProgressBar mProgressBar;

    @Inject
    AboutPresenter agreementPresenter;

    /**
     * Set once in initView and read again in the settings callback, so the later callback picks
     * the same title and URL as the first title set.
     */
    private int agreementType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);
        // Binding comes before injection and initView because initView writes to the bound views,
        // and injection comes before initView because loadAgreementSetting uses
        // agreementPresenter.
        getAppComponent().plus(new SettingsModule(this)).inject(this);
        initView();
        setListener();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // A missing extra defaults to 1, so the user agreement is the default; for example,
            // type 2 or 0 selects the hidden policy title.
            agreementType = getIntent().getIntExtra("type", 1);
            if (agreementType == 1) {
                mTitleTextView.setText(R.string.user_agreement);
            } else {
                mTitleTextView.setText(R.string.hidden_policy);
            }
        } else {
            // finish() only schedules closing, so execution still continues to configure the web
            // view and request the settings.
            finish();
        }
        // The web view is configured before any URL can reach it, since the page is loaded later
        // in the asynchronous callback started next.
        configureWebView();
        loadAgreementSetting();
    }

    private void loadAgreementSetting() {
        // When offline, no request is made and netDisconnection shows the network toast, receiving
        // this endpoint path.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The subscription is held in compositeDisposable; the request runs on the IO
            // scheduler and the callbacks run on the main thread, where the views are touched.
            compositeDisposable.add(agreementPresenter.getSettingIndex()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        // Only the success code loads a page. NOT_LOGIN logs out, other codes are
                        // ignored, and stream errors are printed and shown in a toast.
                        if (bean.getCode() == BaseConstant.SUCCESS.intValue()) {
                            BDataBean.SettingBean setting = bean.getData().getSetting();
                            BaseDataBean baseDataBean = new BaseDataBean();
                            // The settings are saved as a single row with id 1, so every
                            // successful request writes the same id, and the DAO's insert decides
                            // what happens to an existing row.
                            baseDataBean.setId(1L);
                            baseDataBean.setAboutUrl(setting.getAboutUrl());
                            baseDataBean.setServiceTel(setting.getServiceTel());
                            baseDataBean.setUserAgreementUrl(setting.getRegiterAgreementUrl());
                            baseDataBean.setWxAppId(setting.getWxAppid());
                            AppDatabase.getInstance(context).baseDataDao().insert(baseDataBean);
                            // The title is set again by the same rule as in initView. Type 1 loads
                            // the registration agreement URL, and any other type loads the
                            // setting's user-agreement URL under the hidden policy title.
                            if (agreementType == 1) {
                                mTitleTextView.setText(R.string.user_agreement);
                                mWebView.loadUrl(setting.getRegiterAgreementUrl());
                            } else {
                                mTitleTextView.setText(R.string.hidden_policy);
                                mWebView.loadUrl(setting.getUserAgreementUrl());
                            }
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
                            // A not-logged-in code clears the saved login flag before logging out.
                            saveLogin(false);
                            logout();
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        showToast(getString(R.string.common_network_unavailable));
                    }));
        } else {
            netDisconnection("v3/setting-read/index");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.setVerticalScrollBarEnabled(false);
        WebSettings mWebSettings = mWebView.getSettings();
        // JavaScript, DOM storage, the database and the app cache are all enabled; file and
        // content access stay on, but pages loaded from file URLs cannot read other files or other
        // origins.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        // Cached resources are used whenever they exist, even if expired, and the network is used
        // only when nothing is cached.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // compatibility mode: passive mixed content is allowed, active mixed content is blocked
            mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setLoadWithOverviewMode(true);
        // The app cache is given no size limit.
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSettings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    protected void setListener() {
        // The result of isDisposed is discarded, so this click subscription is not stored
        // anywhere.
        RxView.clicks(mBackImageView).subscribe(aVoid -> finish()).isDisposed();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 100 shows the bar at that value, and reaching 100 hides it; for
                // example, 40 shows the bar at 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    public void onError(String path, String errorMessage) {

    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onError(String path, String errorMessage, Boolean refresh) {

    }

    @Override
    public void netDisconnection(String path) {
        // Only this path-taking disconnection callback reacts, by showing the network toast; the
        // error callbacks and the refresh variant have empty bodies.
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void onError(String path, Throwable error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The web view is taken out of its parent first, and then stopped, cleared and
            // destroyed.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.removeAllViewsInLayout();
            mWebView.removeAllViews();
            mWebView.clearCache(true);
            mWebView.destroy();
        }
        // The presenter is released last, after the web view has been torn down.
        agreementPresenter.onDestroy();
    }
}
