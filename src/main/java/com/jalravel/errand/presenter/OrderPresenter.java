/*
 * Loads paged order lists for an OrderListView, filtered by a date range, from two endpoints. It
 * also exposes a raw observable for orders that are under way. Both loaders convert the range to a
 * numeric code, check connectivity, request on the IO scheduler and deliver to the view on the
 * Android main thread. They share one page counter that a refresh resets to 1 and each delivered
 * page advances. Only the loaders' subscriptions are tracked for onDestroy; the exposed observable
 * is left to its caller.
 */
package com.jalravel.errand.presenter;

import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.common.type.DateRangeType;
import com.jalravel.errand.mvp.view.OrderListView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class OrderPresenter implements BasePresenter {

    private OrderListView view;
    private ErrandApi api;
    private CompositeDisposable disposables;

    /**
     * Shared by both loaders. Errors and offline calls do not advance it.
     */
    private Integer pageIndex = 1;
    private Integer pageSize = 20;

    @Inject
    public OrderPresenter(OrderListView view, ErrandApi api){
        this.view = view;
        this.api = api;
        disposables = new CompositeDisposable();
    }

    /**
     * A null range throws NullPointerException at the switch.
     */
    public void loadErrandOrders(DateRangeType dateRange, final boolean isRefresh){
        if (isRefresh){
            pageIndex = 1;
        }
        // date range code sent to the server, -2 for any other range
        int range1 = -2;
        // Example: CUR_MONTH gives 3 and ALL_ORDER gives -1. Ranges not listed keep -2.
        switch(dateRange){
            case TODAY: {
                range1 = 1;break;
            }
            case YESTERDAY:{
                range1 = 2;break;
            }
            case CUR_MONTH:{
                range1 = 3;break;
            }
            case UP_MONTH:{
                range1 = 4;break;
            }
            case ALL_ORDER:{
                range1 = -1;break;
            }
        }
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            // This endpoint takes strings, so page 2 with CUR_MONTH sends ("2", "20", "", "3").
            // The third argument is always empty.
            api.getErrandOrderList(String.valueOf(pageIndex),
                    String.valueOf(pageSize), "", String.valueOf(range1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<ErrandOrderListBean>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Lets onDestroy cancel the request.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<ErrandOrderListBean> bean) {
                            // Advanced before the view renders, so a follow-up load requests the
                            // next page.
                            pageIndex++;
                            view.showErrandOrderList(bean, isRefresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Two error callbacks in order: the endpoint path with an empty
                            // message and the refresh flag, then the throwable.
                            view.onError("ptv1/order-read/order-list", "", isRefresh);
                            view.onError(e);
                        }
                    });
        }else {
            // Offline, nothing is requested.
            view.netDisconnection(isRefresh);
        }
    }


    /**
     * Same range mapping as loadErrandOrders, but it sends integers and no third argument to the
     * other endpoint.
     */
    public void loadOrders(DateRangeType dateRange, final boolean isRefresh){
        if (isRefresh){
            pageIndex = 1;
        }
        // date range code sent to the server, -2 for any other range
        int range1 = -2;
        switch(dateRange){
            case TODAY: {
                range1 = 1;break;
            }
            case YESTERDAY:{
                range1 = 2;break;
            }
            case CUR_MONTH:{
                range1 = 3;break;
            }
            case UP_MONTH:{
                range1 = 4;break;
            }
            case ALL_ORDER:{
                range1 = -1;break;
            }
        }
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            // Example: page 1 of TODAY sends (1, 20, 1).
            api.getOrderList(pageIndex,
                    pageSize, range1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<OrderListBean>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<OrderListBean> bean) {
                            pageIndex++;
                            view.showOrderList(bean, isRefresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onError("v3/order-read/order-list", "", isRefresh);
                            view.onError(e);
                        }
                    });
        }else {
            view.netDisconnection(isRefresh);
        }
    }

    /**
     * Returned without schedulers or a subscription, so the caller picks the threads and owns
     * disposal. onDestroy does not cancel it, and the page counter plays no part.
     */
    public Observable<BaseBean<OrderListBean>> ordersObservable(){
        return api.getUnderWayOrder();
    }


    @Override
    public void onDestroy() {
        // Cancels only the loaders' requests.
        if (disposables != null){
            disposables.dispose();
        }
    }
}
