/*
 * Hands out four repository streams, for wallet data, order counts and orders under way, each
 * returned unsubscribed so the caller chooses threads, subscribes and disposes. onDestroy disposes
 * only the presenter's own container, not the streams it returned.
 */
package com.jalravel.errand.presenter;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.common.bean.ErrandCountBean;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.mvp.view.HelpView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Inject;

public class WalletPresenter implements BasePresenter {

    private ErrandApi repository;
    private HelpView view;
    private CompositeDisposable disposables ;

    @Inject
    public WalletPresenter(HelpView view, ErrandApi repository){
        this.view = view;
        this.repository = repository;
        this.disposables = new CompositeDisposable();
    }

    /**
     * getMyWallet and getErrandWallet reach different repository calls with different result
     * types.
     */
    public Observable<BaseBean<MyWalletBean>> getMyWallet() {
        return repository.getWallet();
    }

    public Observable<BaseBean<ErrandCountBean>> getErrandCount() {
        return repository.getErrandOrderCount();
    }

    public Observable<BaseBean<ErrandWallet>> getErrandWallet() {
        return repository.getErrandWallet();
    }

    /**
     * Returns the getUnderWayOrder request, typed as OrderListBean.
     */
    public Observable<BaseBean<OrderListBean>> getOrderList() {
        return repository.getUnderWayOrder();
    }

    @Override
    public void onDestroy() {
        if(disposables != null)
            disposables.dispose();
    }
}
