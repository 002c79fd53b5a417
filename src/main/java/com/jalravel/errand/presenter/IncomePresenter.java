/*
 * Loads paged income, withdrawal and bill lists for an IncomeWithdrawView from two sets of
 * endpoints, one method per list. Every loader follows the same path: an optional page reset, a
 * connectivity check, a request on the IO scheduler, and results or errors delivered on the
 * Android main thread to a list-specific view callback. All four loaders read and advance one page
 * counter, so it counts pages across whichever lists are loaded between refreshes. Subscriptions
 * are kept in a CompositeDisposable that onDestroy disposes.
 */
package com.jalravel.errand.presenter;

import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.common.bean.ErrandIncomeListBean;
import com.jalravel.errand.common.bean.ErrandWithdrawListBean;
import com.jalravel.errand.common.bean.IncomeListBean;
import com.jalravel.errand.common.bean.WithdrawListBean;
import com.jalravel.errand.common.type.CashFlowType;
import com.jalravel.errand.mvp.view.IncomeWithdrawView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class IncomePresenter implements BasePresenter {

    private IncomeWithdrawView view;
    private ErrandApi api;
    private CompositeDisposable disposables;

    /**
     * Shared page counter. Any refresh resets it to 1, and only a delivered page advances it.
     * Errors and offline calls leave it alone.
     */
    private Integer pageIndex = 1;
    /**
     * Sent as the page size with every list request; no method changes it.
     */
    private Integer pageSize = 20;

    @Inject
    public IncomePresenter(IncomeWithdrawView view, ErrandApi api){
        this.view = view;
        this.api = api;
        disposables = new CompositeDisposable();
    }


    /**
     * Requires a non-null type, since switching on null throws NullPointerException.
     */
    public void loadErrandIncomes(CashFlowType type, final boolean isRefresh){
        if (isRefresh){
            // The reset comes before the network check, so an offline refresh still restarts
            // paging.
            pageIndex = 1;
        }
        // bill type code sent to the server
        int bizType = 0;
        // Types other than INCOME and WITHDRAW keep the default 0. For example, WITHDRAW sends 12.
        switch (type){
            case INCOME:
                bizType = 11;
                break;
            case WITHDRAW:
                bizType = 12;
                break;
        }
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            // The fixed 1 goes out with every request. The first refresh of INCOME sends (1, 20,
            // 1, 11).
            api.getErrandIncomeList(pageIndex,
                    pageSize, 1, bizType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<ErrandIncomeListBean>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Tracking the subscription lets onDestroy cancel this request.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<ErrandIncomeListBean> bean) {
                            // Advanced before rendering, so the view can request the next page
                            // from within its callback.
                            pageIndex++;
                            view.showErrandIncomeList(bean, isRefresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view gets the endpoint path with an empty message and the
                            // refresh flag, then the throwable itself.
                            view.onError("ptv1/wallet-read/bill-list", "", isRefresh);
                            view.onError(e);
                        }
                    });
        }else {
            // Offline, no request is sent and the page changes only through a refresh reset.
            view.netDisconnection(isRefresh);
        }
    }

    /**
     * The withdrawal list needs no type code; only the page and size are sent.
     */
    public void loadErrandWithdraws(final boolean isRefresh){
        if (isRefresh){
            pageIndex = 1;
        }
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            api.getErrandWithdrawList(pageIndex,
                    pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<ErrandWithdrawListBean>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<ErrandWithdrawListBean> bean) {
                            pageIndex++;
                            view.showErrandWithdrawList(bean, isRefresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Path reported for this loader's failures.
                            view.onError("ptv1/cash-read/list", "", isRefresh);
                            view.onError(e);
                        }
                    });
        }else {
            view.netDisconnection(isRefresh);
        }
    }


    /**
     * Same type mapping and fixed 1 as loadErrandIncomes, but against the other bill-list endpoint
     * and returning IncomeListBean.
     */
    public void loadIncomes(CashFlowType type, final boolean isRefresh){
        if (isRefresh){
            pageIndex = 1;
        }
        // bill type code sent to the server
        int bizType = 0;
        switch (type){
            case INCOME:
                bizType = 11;
                break;
            case WITHDRAW:
                bizType = 12;
                break;
        }
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            api.getIncomeList(pageIndex,
                    pageSize, 1, bizType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<IncomeListBean>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<IncomeListBean> bean) {
                            pageIndex++;
                            view.showIncomeList(bean, isRefresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // This is the same path that ImprestPresenter.loadImprests reports.
                            view.onError("v3/account-read/bill-list", "", isRefresh);
                            view.onError(e);
                        }
                    });
        }else {
            view.netDisconnection(isRefresh);
        }
    }

    /**
     * Counterpart of loadErrandWithdraws for the other cash-list endpoint. It advances the same
     * shared counter.
     */
    public void loadWithdraws(final boolean isRefresh){
        if (isRefresh){
            pageIndex = 1;
        }
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            api.getWithdrawList(pageIndex,
                    pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<WithdrawListBean>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<WithdrawListBean> bean) {
                            pageIndex++;
                            view.showWithdrawList(bean, isRefresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onError("v3/account-read/cash-list", "", isRefresh);
                            view.onError(e);
                        }
                    });
        }else {
            view.netDisconnection(isRefresh);
        }
    }


    @Override
    public void onDestroy() {
        // Disposing the composite cancels all outstanding list requests. Any subscription added to
        // it later is disposed on arrival.
        if (disposables != null){
            disposables.dispose();
        }
    }

}
