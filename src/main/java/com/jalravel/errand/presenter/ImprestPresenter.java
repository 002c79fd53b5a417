/*
 * Loads paged money-record lists for an ImprestListView from one of two server endpoints and hands
 * each page or failure back to the view. Both load methods map the record type to a numeric code
 * and check connectivity. They then run the request on the IO scheduler and deliver results on the
 * Android main thread. They share one page counter: a refresh resets it to 1, and every delivered
 * page advances it. Each subscription joins a CompositeDisposable that onDestroy disposes,
 * cancelling any request still in flight.
 */
package com.jalravel.errand.presenter;

import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.common.bean.ErrandImprestListBean;
import com.jalravel.errand.common.bean.ImprestListBean;
import com.jalravel.errand.common.type.MoneyRecordType;
import com.jalravel.errand.mvp.view.ImprestListView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class ImprestPresenter implements BasePresenter {

    private ImprestListView view;
    private ErrandApi api;
    private CompositeDisposable disposables;

    /**
     * Next page to request, shared by both loaders. It advances only in onNext, so a failed
     * request leaves it unchanged and the next call asks for the same page again.
     */
    private Integer pageIndex = 1;
    private Integer pageSize = 20;

    @Inject
    public ImprestPresenter(ImprestListView view, ErrandApi api){
        this.view = view;
        this.api = api;
        disposables = new CompositeDisposable();
    }

    /**
     * The flag is final because the anonymous observer captures it, so the view is told which kind
     * of load each result or error belongs to.
     */
    public void loadErrandImprests(MoneyRecordType type, final boolean isRefresh){
        if (isRefresh){
            // The reset happens before the network check, so a refresh made offline still sends
            // the next call back to page 1.
            pageIndex = 1;
        }
        // bill type code sent to the server, -2 for any other record type
        int bizType = -2;
        // Switching on a null type throws NullPointerException. Example: FINE sends 25 and IMPREST
        // sends -1.
        switch (type){
            case IMPREST:
               bizType = -1;
                break;
            case SUBSIDIES:
                bizType = 24;
                break;
            case FINE:
                bizType = 25;
                break;
            case REWARD:
                bizType = 26;
                break;
        }
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            // The fixed 2 goes out unchanged with every request. For example, the third page of
            // SUBSIDIES sends (3, 20, 2, 24).
            api.getErrandImprestList(pageIndex,
                    pageSize, 2, bizType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<ErrandImprestListBean>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering here lets onDestroy cancel the request. A subscription
                            // added after onDestroy is disposed at once by the already disposed
                            // composite.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<ErrandImprestListBean> bean) {
                            // Incremented before the view renders, so a further load started from
                            // the view's callback already requests the following page.
                            pageIndex++;
                            view.showErrandImprestList(bean, isRefresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view gets two error callbacks in order: first the endpoint path
                            // with an empty message and the refresh flag, then the raw throwable.
                            view.onError("ptv1/account-read/bill-list", "", isRefresh);
                            view.onError(e);
                        }
                    });
        }else {
            // Offline, no request is made and pageIndex is not advanced.
            view.netDisconnection(isRefresh);
        }
    }
    /**
     * Same flow as loadErrandImprests against the other list endpoint, with its own bean type and
     * view callback but the same shared page counter.
     */
    public void loadImprests(MoneyRecordType type, final boolean isRefresh){
        if (isRefresh){
            pageIndex = 1;
        }
        // bill type code sent to the server, -2 for any other record type
        int bizType = -2;
        switch (type){
            case IMPREST:
               bizType = -1;
                break;
            case SUBSIDIES:
                bizType = 24;
                break;
            case FINE:
                bizType = 25;
                break;
            case REWARD:
                bizType = 26;
                break;
        }
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            api.getImprestList(pageIndex,
                    pageSize, 2, bizType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<ImprestListBean>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<ImprestListBean> bean) {
                            pageIndex++;
                            view.showImprestList(bean, isRefresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reports this endpoint's path, which differs from the one
                            // loadErrandImprests reports.
                            view.onError("v3/account-read/bill-list", "", isRefresh);
                            view.onError(e);
                        }
                    });
        }else {
            view.netDisconnection(isRefresh);
        }
    }


    @Override
    public void onDestroy() {
        // Disposing cancels every tracked request, stopping delivery of their results to the view.
        if (disposables != null){
            disposables.dispose();
        }
    }
}
