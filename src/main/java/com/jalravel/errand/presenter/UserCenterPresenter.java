/*
 * Serves a user center screen backed by a wallet view. Most methods hand back a repository stream
 * without subscribing, so the caller picks threads and disposes. loadWallet alone subscribes here;
 * it tracks its Disposable for onDestroy and delivers MyWalletBean or errors to the view on the
 * main thread. Paired calls for two kinds of work share the class, and each member of a pair
 * reaches a different repository method.
 */
package com.jalravel.errand.presenter;

import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.common.bean.BDataBean;
import com.jalravel.errand.common.bean.ErrandNearDriverBean;
import com.jalravel.errand.common.bean.ErrandUserInfoBean;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.NearDriverBean;
import com.jalravel.errand.common.bean.OrderInfoBean;
import com.jalravel.errand.common.bean.UserInfoBean;
import com.jalravel.errand.common.bean.WaitListBean;
import com.jalravel.errand.mvp.view.MyWalletView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class UserCenterPresenter implements BasePresenter {

    private ErrandApi repository;
    private MyWalletView view;
    private CompositeDisposable disposables;

    @Inject
    public UserCenterPresenter(MyWalletView view, ErrandApi repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Returns the getSettingIndex request unsubscribed; nothing here reads BDataBean.
     */
    public Observable<BaseBean<BDataBean>> getBData() {
        return repository.getSettingIndex();
    }

    /**
     * signOrder and cancelSignOrder take no arguments and map to startWork and stopWork.
     */
    public Observable<BaseBean<Void>> signOrder() {
        return repository.startWork();
    }

    public Observable<BaseBean<Void>> cancelSignOrder() {
        return repository.stopWork();
    }

    /**
     * Calls repository.getNearRiders with longitude, latitude and distance in that order.
     * getNearDrivers below uses a different repository call.
     */
    public Observable<BaseBean<ErrandNearDriverBean>> getNearRiders(String lon, String lat, String distance) {
        return repository.getNearRiders(lon, lat, distance);
    }

    /** Errand side goes on duty (ptv1 start-work); signOrder is the driving side's. */
    public Observable<BaseBean<Void>> startErrandWork() {
        return repository.startErrandWork();
    }

    /**
     * Returns the errand user info; getUserDetail below returns the UserInfoBean request instead.
     */
    public Observable<BaseBean<ErrandUserInfoBean>> getUserInfo() {
        return repository.getErrandUserInfo();
    }

    /**
     * Same request and callbacks as BankCardPresenter.loadMyWallet; the loading state is opened
     * only when online.
     */
    public void loadWallet() {
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            view.showLoading("");
            // subscribeOn puts the request on the io pool, and observeOn returns callbacks to the
            // main thread for the view calls.
            repository.getWallet()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<MyWalletBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Tracking the Disposable here lets onDestroy cancel the request; once
                            // onDestroy has run, any Disposable added later is disposed at once.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<MyWalletBean> basebean) {
                            view.showWallet(basebean);
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view receives the throwable, then the path with an empty
                            // message, then the path with the throwable.
                            view.onError(e);
                            view.onError("v3/account/wallet", "");
                            view.onError("v3/account/wallet", e);
                            view.hideLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Offline, only netDisconnection is sent; no loading state was opened on this branch.
            view.netDisconnection("v3/account/wallet");
        }
    }

    /**
     * Calls repository.getNearDrivers, not the errand variant that getNearRiders uses.
     */
    public Observable<BaseBean<NearDriverBean>> getNearDrivers(String longitude, String latitude, String keyword) {
        // The third argument is keyword, whereas getNearRiders takes a distance in that position.
        return repository.getNearDrivers(longitude, latitude, keyword);
    }

    /**
     * Returns the order detail request for a numeric id, unsubscribed.
     */
    public Observable<BaseBean<OrderInfoBean>> getOrderDetail(int id) {
        return repository.getOrderInfo(id);
    }

    /** Accepts (takes) a driving order; DrivingFragment calls it when a row is tapped. */
    public Observable<BaseBean<Void>> acceptOrder(String orderId) {
        return repository.acceptOrder(orderId);
    }

    /** Errand side goes off duty (ptv1 off-work); cancelSignOrder is the driving side's. */
    public Observable<BaseBean<Void>> stopErrandWork() {
        return repository.stopErrandWork();
    }

    /**
     * Returns the UserInfoBean request; getUserInfo is the one that returns ErrandUserInfoBean.
     */
    public Observable<BaseBean<UserInfoBean>> getUserDetail() {
        return repository.getUserInfo();
    }

    /**
     * Calls repository.getWaitOrder, whereas OrderListPresenter.getWaitList calls
     * getWaitOrderList.
     */
    public Observable<BaseBean<WaitListBean>> getWaitList() {
        return repository.getWaitOrder();
    }

    @Override
    public void onDestroy() {
        // Cancels only loadWallet's request; the streams the other methods return are not tracked
        // here.
        if (disposables != null)
            disposables.dispose();
    }
}
