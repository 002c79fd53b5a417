/*
 * Loads wallet details and paged news lists for a WalletNewsView from two sets of endpoints, and
 * exposes a raw observable for a single news item. Wallet loads show a loading indicator before
 * the request and hide it once a result or error arrives. News loads instead page through a
 * counter that a refresh resets to 1 and each delivered page advances. Requests run on the IO
 * scheduler and call the view on the Android main thread, and subscriptions from the load methods
 * are tracked so onDestroy can cancel them.
 */
package com.jalravel.errand.presenter;

import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.NewsInfoBean;
import com.jalravel.errand.common.bean.NewsListBean;
import com.jalravel.errand.mvp.view.WalletNewsView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class WalletNewsPresenter implements BasePresenter {

    private WalletNewsView view;
    private ErrandApi api;
    private CompositeDisposable disposables;

    /**
     * Used only by the two news loaders, which share it; wallet loads ignore it.
     */
    private Integer pageIndex = 1;
    private Integer pageSize = 20;

    @Inject
    public WalletNewsPresenter(WalletNewsView view, ErrandApi api){
        this.view = view;
        this.api = api;
        disposables = new CompositeDisposable();
    }


    /**
     * Not paged and takes no arguments, so every call fetches the whole wallet again.
     */
    public void loadErrandWallet(){
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            // Shown only once a request is going out, so the offline branch has nothing to hide.
            view.showLoading("");
            api.getErrandWallet()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<ErrandWallet>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Lets onDestroy cancel the request.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<ErrandWallet> bean) {
                            view.showErrandWallet(bean);
                            // Hides the indicator after rendering.
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Three error callbacks in order: the throwable, the endpoint path
                            // with an empty message, then the path and throwable together. The
                            // indicator is hidden last.
                            view.onError(e);
                            view.onError("ptv1/account/wallet", "");
                            view.onError("ptv1/account/wallet", e);
                            view.hideLoading();
                        }
                    });
        }else {
            // Offline, the view gets the endpoint path, whereas the list loaders pass a refresh
            // flag.
            view.netDisconnection("ptv1/account/wallet");
        }
    }


    /**
     * Same flow as loadErrandWallet against the other wallet endpoint, rendering a MyWalletBean
     * through showWallet.
     */
    public void loadWallet(){
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            view.showLoading("");
            api.getWallet()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<MyWalletBean>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<MyWalletBean> bean) {
                            view.showWallet(bean);
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onError(e);
                            view.onError("v3/account/wallet", "");
                            view.onError("v3/account/wallet", e);
                            view.hideLoading();
                        }
                    });
        }else {
            view.netDisconnection("v3/account/wallet");
        }
    }


    /**
     * Loads one news page with a blank third argument. A refresh restarts at page 1. Both news
     * loaders render through showNewsList, so the view receives the same bean type from either source.
     */
    public void loadErrandNews(final boolean isRefresh){
        if (isRefresh){
            pageIndex = 1;
        }
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            // Example: a first refresh sends (1, 20, ""). After two delivered pages, the next call
            // sends (3, 20, "").
            api.getErrandNewsList(pageIndex,
                    pageSize,"")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<NewsListBean>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<NewsListBean> bean) {
                            // Advanced before rendering, so a load started from the view's
                            // callback gets the next page.
                            pageIndex++;
                            view.showNewsList(bean, isRefresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view gets the endpoint path with an empty message and the
                            // refresh flag, then the throwable. The counter stays put, so a retry
                            // asks for the same page.
                            view.onError("ptv1/news-read/list", "", isRefresh);
                            view.onError(e);
                        }
                    });
        }else {
            // Offline, no request is made and no indicator is shown; only the refresh flag is
            // reported.
            view.netDisconnection(isRefresh);
        }
    }

    /**
     * Counterpart of loadErrandNews for the other news endpoint. It shares the same counter, so
     * mixing the two between refreshes continues one count across both.
     */
    public void loadNews(final boolean isRefresh){
        if (isRefresh){
            pageIndex = 1;
        }
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            api.getNewsList(pageIndex,
                    pageSize,"")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<NewsListBean>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<NewsListBean> bean) {
                            pageIndex++;
                            view.showNewsList(bean, isRefresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onError("v3/setting-read/news-list", "", isRefresh);
                            view.onError(e);
                        }
                    });
        }else {
            view.netDisconnection(isRefresh);
        }
    }

    /**
     * Returns the request unsubscribed and without schedulers. The caller subscribes, picks
     * threads and disposes it, since onDestroy does not track it.
     */
    public Observable<BaseBean<NewsInfoBean>> newsInfoObservable(int id){
        return api.getNewsInfo(id);
    }


    @Override
    public void onDestroy() {
        // Cancels any tracked wallet or news request.
        if (disposables != null){
            disposables.dispose();
        }
    }

}
