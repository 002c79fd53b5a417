/*
 * Shows the about page in a com.tencent.smtt.sdk WebView, with a progress bar that tracks loading.
 * onCreate binds the views, injects AboutPresenter through SettingsModule, and then runs initView
 * and setListener in that order. initView loads the about URL from stored base data when it
 * exists. Otherwise loadAboutSettings fetches settings through the presenter on an IO thread,
 * writes them to AppDatabase and loads the URL on the main thread. onDestroy detaches and destroys
 * the WebView, then calls the presenter's onDestroy.
 */
package com.jalravel.errand.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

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

/**
 * desc   : 关于我们
 */
public class AboutActivity extends CommonBackActivity implements AboutView {

    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;

    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;

    @BindView(R.id.about_web_view)
    WebView mWebView;

    @BindView(R.id.about_progress_bar)
    ProgressBar mProgressBar;

    @Inject
    AboutPresenter aboutPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come before initView and setListener, because both use the bound fields,
        // which would otherwise still be null.
        ButterKnife.bind(this);
        // Injection also has to run before initView, since loadAboutSettings reads aboutPresenter.
        getAppComponent().plus(new SettingsModule(this)).inject(this);
        initView();
        setListener();
    }

    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.about_we);

        //1.配置webView 支持js
        configureWebSettings();
        // Stored base data takes precedence: when getBaseData returns a row, its about URL is
        // loaded directly and no request is made. Only a null result triggers the settings fetch.
        BaseDataBean baseData = getBaseData();
        if (baseData != null) {
            mWebView.loadUrl(baseData.getAboutUrl());
        } else {
            loadAboutSettings();
        }

    }

    @Override
    protected void setListener() {

        RxView.clicks(mBackImageView)
                .subscribe(unit -> finish())
                .isDisposed();

        // For example, progress 40 makes the bar visible and sets it to 40, and 100 hides it. Any
        // later value below 100 shows it again.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

   private void loadAboutSettings() {
        // Without connectivity no request is made, and netDisconnection only shows a toast; the
        // api string passed to it is not used by that method here.
        if (NetworkUtils.isNetworkAvailable(context)) {
            compositeDisposable.add(
                    aboutPresenter.getSettingIndex()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> {
                                // Only SUCCESS stores and loads the page; other codes apart from
                                // NOT_LOGIN change nothing, and stream errors are printed and shown as a toast.
                                if (bean.getCode() == BaseConstant.SUCCESS) {
                                    //保存到数据库
                                    BDataBean.SettingBean setting = bean.getData().getSetting();
                                    // The row is always written with id 1, so every successful
                                    // fetch targets the same row id. Whether an existing row is
                                    // replaced depends on the DAO's insert.
                                    BaseDataBean baseDataBean = new BaseDataBean();
                                    baseDataBean.setId(1L);
                                    baseDataBean.setAboutUrl(setting.getAboutUrl());
                                    baseDataBean.setServiceTel(setting.getServiceTel());
                                    // The setting's registration agreement URL is stored as
                                    // userAgreementUrl.
                                    baseDataBean.setUserAgreementUrl(setting.getRegiterAgreementUrl());
                                    baseDataBean.setWxAppId(setting.getWxAppid());
                                    // This insert runs on the main thread, because observeOn
                                    // switched to it before subscribe. The page loads only after
                                    // the row is written.
                                    AppDatabase.getInstance(context).baseDataDao().insert(baseDataBean);
                                    mWebView.loadUrl(baseDataBean.getAboutUrl());
                                } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                                    // A NOT_LOGIN reply clears the saved login flag and logs out,
                                    // and no page is loaded.
                                    saveLogin(false);
                                    logout();
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                showToast(getString(R.string.common_network_unavailable));
                            })
            );
        } else {
            netDisconnection("v3/setting-read/index");
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        // JavaScript is on, a wide viewport with overview mode fits pages to the screen width, and
        // DOM storage and the database are enabled for the page's scripts.
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.setVerticalScrollBarEnabled(false);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);  //设置允许执行js脚本
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Built-in zoom stays active for pinch gestures, while the on-screen zoom buttons are
        // hidden.
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // With LOAD_CACHE_ELSE_NETWORK, a cached copy is used whenever one exists, even an expired
        // one, so a changed about page may not appear until the cache is cleared; onDestroy calls
        // clearCache(true).
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 表示支持特定于Application Caches的接口
        settings.setAppCacheEnabled(true);
        //设置地理位置
        settings.setGeolocationEnabled(true);
        // 兼容模式下允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(2);
        }

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        //设置应用程序的缓存
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置文本的编码
        settings.setDefaultTextEncodingName("utf-8");
    }


    /**
     * The BaseView error and refresh callbacks are left empty here. Only netDisconnection(String)
     * has an effect: it shows the network-unavailable toast.
     */
    @Override
    public void onError(String api, Throwable throwable) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void netDisconnection(String api) {
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void onError(String api, String message) {

    }

    @Override
    public void onError(String api, String message, Boolean refresh) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //先从父控件中移除WebView
        if (mWebView != null) {
            // The WebView is removed from its parent before stopLoading and destroy, so destroy()
            // is called on a view that is no longer in the layout. The null check covers a field
            // cleared by the binding's unbind.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.removeAllViewsInLayout();
            mWebView.removeAllViews();
            mWebView.clearCache(true);
            // After destroy the WebView must not be used again; aboutPresenter.onDestroy then runs
            // last.
            mWebView.destroy();
        }

        aboutPresenter.onDestroy();
    }
}
