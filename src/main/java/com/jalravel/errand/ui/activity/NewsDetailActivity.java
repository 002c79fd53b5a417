/*
 * Shows one news item. onCreate binds the four views, injects the presenter through NewsModule,
 * paints whatever the list passed in the "NewsBean" extra, then fetches the full item by id and
 * repaints it with the server's fields. The fetch uses the presenter's newsInfoObservable, but
 * this screen picks the threads and keeps the subscription in its own compositeDisposable. The
 * response code decides between display, logout or a toast. Of the view callbacks, only the
 * Throwable errors and the path-based offline notice do anything here.
 */
package com.jalravel.errand.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.jakewharton.rxbinding4.view.RxView;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.NewsInfoBean;
import com.jalravel.errand.common.bean.NewsListBean;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.di.module.NewsModule;
import com.jalravel.errand.mvp.view.WalletNewsView;
import com.jalravel.errand.presenter.WalletNewsPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 消息详情：先显示列表传来的"NewsBean"，再按 id 向服务端取详情并刷新
 */
public class NewsDetailActivity extends CommonBackActivity implements WalletNewsView {

    /**
     * Written by NewsDetailActivityMembersInjector, so it must stay package-visible.
     */
    @Inject
    WalletNewsPresenter presenter;

    private AppCompatImageView mBackIv;
    private AppCompatTextView mTitleTv;
    private AppCompatTextView mTimeTv;
    private AppCompatTextView mContentTv;

    /**
     * The tapped list item; null when the screen is opened without the extra.
     */
    private NewsListBean.ListBean newsBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        mBackIv = findViewById(R.id.news_detail_back_iv);
        mTitleTv = findViewById(R.id.news_detail_title_tv);
        mTimeTv = findViewById(R.id.news_detail_time_tv);
        mContentTv = findViewById(R.id.news_detail_content_tv);

        // Must run before loadNewsInfo, which dereferences presenter; without injection the fetch
        // would throw.
        getAppComponent()
                .plus(new NewsModule(this))
                .inject(this);

        // Order matters: initView reads the extra into newsBean, and loadNewsInfo returns early
        // while newsBean is still null.
        initView();
        setListener();
        loadNewsInfo();
    }

    @Override
    protected void initView() {
        // Lets links inside the HTML that showNews puts into the content view respond to taps.
        mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        newsBean = getIntent().getParcelableExtra("NewsBean");
        if (newsBean != null) {
            showNews(newsBean.getTitle(), newsBean.getReleaseTime(), newsBean.getContent());
        }
    }

    @Override
    protected void setListener() {
        RxView.clicks(mBackIv).subscribe(unit -> finish()).isDisposed();
    }

    /**
     * Asks the server for the full item; without the extra there is no id and nothing is asked.
     */
    private void loadNewsInfo() {
        if (newsBean == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The presenter returns the Observable without threading, so the call is moved to io
            // and the result to the main thread here. The Disposable goes into this screen's
            // compositeDisposable, not the presenter's.
            compositeDisposable.add(presenter.newsInfoObservable(newsBean.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        // A SUCCESS response with null data or null info changes nothing, so the
                        // list item's text stays on screen.
                        if (bean.getCode() == BaseConstant.SUCCESS) {
                            if (bean.getData() != null && bean.getData().getInfo() != null) {
                                NewsInfoBean.InfoBean info = bean.getData().getInfo();
                                showNews(info.getTitle(), info.getReleaseTime(), info.getContent());
                            }
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                            // NOT_LOGIN clears the stored login flag before logging out; nothing
                            // from the response is shown.
                            saveLogin(false);
                            logout();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }, throwable -> onError("v3/setting-read/news-info", throwable)));
        } else {
            // Offline, the list item's text stays and netDisconnection(String) shows the
            // network-unavailable toast.
            netDisconnection("v3/setting-read/news-info");
        }
    }

    /**
     * Empty fields from the server keep what the list item already showed.
     */
    private void showNews(String title, String time, String content) {
        // Each field is checked on its own. For example, info with an empty title and a non-empty
        // content keeps the list title and replaces only the content.
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
        if (!TextUtils.isEmpty(time)) {
            mTimeTv.setText(time);
        }
        if (!TextUtils.isEmpty(content)) {
            // The content is parsed as HTML in legacy mode, so the text view gets a Spanned string
            // rather than the raw markup.
            mContentTv.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter.onDestroy disposes only requests the presenter started itself; the news-info
        // request here was never added to its disposables.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    // The wallet and list callbacks of WalletNewsView belong to the news list screens.
    @Override
    public void showWallet(BaseBean<MyWalletBean> bean) {

    }

    @Override
    public void showErrandWallet(BaseBean<ErrandWallet> bean) {

    }

    @Override
    public void showNewsList(BaseBean<NewsListBean> bean, boolean refresh) {

    }

    /**
     * Failures are only printed to the stack trace; the user sees no message for a failed
     * news-info request.
     */
    @Override
    public void onError(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onError(String path, Throwable throwable) {
        // The path is ignored, so every path-tagged failure ends in the same stack-trace print.
        onError(throwable);
    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }

    @Override
    public void netDisconnection(String path) {
        // The path is ignored; any path gives the same toast.
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }
}
