/*
 * Pages through errand orders for an order list view and exposes the order actions as unsubscribed
 * streams. loadOrderList keeps the page cursor in pageNum: a refresh resets it to 1, and each
 * successful response advances it by one, so the next non-refresh call fetches the following page.
 * Its subscriptions are tracked for onDestroy, while the caller subscribes to and disposes the
 * streams the other methods return.
 */
package com.jalravel.errand.presenter;

import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.common.bean.ErrandOrderInfoBean;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.common.bean.ErrandWaitListBean;
import com.jalravel.errand.common.type.OrderStage;
import com.jalravel.errand.mvp.view.ErrandOrderListView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class OrderListPresenter implements BasePresenter {

    private ErrandApi repository;
    private CompositeDisposable disposables;
    private ErrandOrderListView view;

    /**
     * 分页页码
     */
    private Integer pageNum = 1;

    /**
     * 分页条数
     */
    private Integer pageSize = 20;

    @Inject
    public OrderListPresenter(ErrandOrderListView view, ErrandApi repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new CompositeDisposable();
    }

    public Observable<BaseBean<ErrandOrderInfoBean>> getOrderInfo(int pathParmas) {
        return repository.getErrandOrderInfo(pathParmas);
    }

    /**
     * refresh is final because the anonymous observer reads it; it is handed back to the view in
     * both showErrandOrderList and onError.
     */
    public void loadOrderList(OrderStage status, final boolean refresh) {
        // Example: refresh=true sets pageNum to 1, the request asks for page 1 of 20, and success
        // leaves pageNum at 2, so a later refresh=false call asks for page 2. One counter serves
        // every stage, so switching status needs refresh=true to restart at page 1.
        if (refresh)
            pageNum = 1;
        // Status code sent to the server: ORDER_DISTRIBUTION maps to 2, ORDER_CANCEL to 4, and
        // every other stage stays 1; a null status throws NullPointerException at the switch.
        int pageStatus = 1;
        switch (status) {
            case ORDER_DISTRIBUTION:
                pageStatus = 2;
                break;
            case ORDER_CANCEL:
                pageStatus = 4;
                break;
            default:
                break;
        }
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            // Page number, page size and status are sent as strings; list loads show no loading
            // state.
            repository.getErrandOrderList(String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(pageStatus), "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<ErrandOrderListBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<ErrandOrderListBean> basebean) {
                            // Advanced before the view is called and only on success, so a failed
                            // request leaves pageNum unchanged and a retry asks for the same page.
                            pageNum++;
                            view.showErrandOrderList(basebean, refresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors carry refresh as well; here the endpoint-path call comes
                            // before the throwable call.
                            view.onError("ptv1/order-read/order-list", "", refresh);
                            view.onError(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else
            view.netDisconnection(refresh);
    }

    /** Grabs (accepts) a waiting errand order. */
    public Observable<BaseBean<Void>> acceptOrder(String orderId) {
        return repository.acceptErrandOrder(orderId);
    }

    /** Reports an errand order's new status, with the pick-up code where the step needs one. */
    public Observable<BaseBean<Void>> updateOrderStatus(int orderId, int orderStatus, String pickCode) {
        return repository.reportOrderTracking(orderId, orderStatus, pickCode);
    }

    public Observable<BaseBean<ErrandWaitListBean>> getWaitList() {
        return repository.getWaitOrderList();
    }

    /** Same request as acceptOrder; the API takes no grab type, so grabType is not sent. */
    public Observable<BaseBean<Void>> grabOrder(String orderId, String grabType) {
        return repository.acceptErrandOrder(orderId);
    }

    @Override
    public void onDestroy() {
        if (disposables != null)
            disposables.dispose();
    }


}
