package com.jalravel.errand.presenter;

import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.common.tool.NetworkUtils;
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

import g.a.a.c.i0;
import g.a.a.c.p0;
import g.a.a.d.d_2;
import g.a.a.d.f_2;

import javax.inject.Inject;

/**
 * Mostly returns repository streams for callers to subscribe to. Only loadWallet subscribes here,
 * and it feeds MyWalletView.
 */
public class UserCenterPresenter implements BasePresenter {

    private ErrandApi repository;
    private MyWalletView view;
    private d_2 disposables;

    @Inject
    public UserCenterPresenter(MyWalletView view, ErrandApi repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new d_2();
    }

    public i0<BaseBean<BDataBean>> getBData() {
        return repository.getBData();
    }

    public i0<BaseBean<Void>> signOrder() {
        return repository.signOrder();
    }

    public i0<BaseBean<Void>> cancelSignOrder() {
        return repository.cancelSignOrder();
    }

    /**
     * Calls repository.getErrandNearDrivers with lon, lat and needTipFee in that order.
     * getNearDrivers below uses a different repository call.
     */
    public i0<BaseBean<ErrandNearDriverBean>> getNearbyErrands(String lon, String lat, String needTipFee) {
        return repository.getErrandNearDrivers(lon, lat, needTipFee);
    }

    public i0<BaseBean<Void>> getUserProfile() {
        return repository.getUserProfile();
    }

    public i0<BaseBean<ErrandUserInfoBean>> getUserInfo() {
        return repository.getErrandUserInfo();
    }

    /**
     * Uses the same request, path tag and showWallet call as BankCardPresenter.loadMyWallet.
     */
    public void loadWallet() {
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            view.showLoading("");
            repository.getMyWallet()
                    .subscribeOn(g.a.a.n.b.e())
                    .observeOn(g.a.a.a.e.b.d())
                    .subscribe(new p0<BaseBean<MyWalletBean>>() {
                        @Override
                        public void onSubscribe(f_2 d) {
                            // Registered so that onDestroy can reach a request still in flight.
                            disposables.b(d);
                        }

                        @Override
                        public void onNext(BaseBean<MyWalletBean> basebean) {
                            view.showWallet(basebean);
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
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
            view.netDisconnection("v3/account/wallet");
        }
    }

    /**
     * Calls repository.getNearDrivers, not the errand variant that getNearbyErrands uses.
     */
    public i0<BaseBean<NearDriverBean>> getNearDrivers(String longitude, String latitude, String keyword) {
        return repository.getNearDrivers(longitude, latitude, keyword);
    }

    /**
     * Calls repository.getOrderInfo, whereas OrderListPresenter.getOrderInfo calls
     * getErrandOrderInfo.
     */
    public i0<BaseBean<OrderInfoBean>> getOrderDetail(int id) {
        return repository.getOrderInfo(id);
    }

    public i0<BaseBean<Void>> getOrderStatus(String bindAccountType) {
        return repository.getOrderStatus(bindAccountType);
    }

    public i0<BaseBean<Void>> getUserCenter() {
        return repository.getUserCenter();
    }

    /**
     * Calls repository.getUserInfo, whereas getUserInfo in this class calls getErrandUserInfo.
     */
    public i0<BaseBean<UserInfoBean>> getUserDetail() {
        return repository.getUserInfo();
    }

    /**
     * Calls repository.getWaitList, whereas OrderListPresenter.getWaitList calls
     * getErrandWaitList.
     */
    public i0<BaseBean<WaitListBean>> getWaitList() {
        return repository.getWaitList();
    }

    @Override
    public void onDestroy() {
        if (disposables != null)
            disposables.e();
    }
}
