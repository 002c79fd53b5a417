package com.jalravel.errand.presenter;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.common.bean.ErrandCountBean;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.mvp.view.HelpView;

import g.a.a.c.i0;
import g.a.a.d.d_2;

import javax.inject.Inject;

/**
 * Returns wallet and order-list requests from the repository for the caller to subscribe to.
 * Nothing in this class adds to disposables.
 */
public class WalletPresenter implements BasePresenter {

    private ErrandApi repository;
    private HelpView view;
    private d_2 disposables ;

    @Inject
    public WalletPresenter(HelpView view, ErrandApi repository){
        this.view = view;
        this.repository = repository;
        this.disposables = new d_2();
    }

    public i0<BaseBean<MyWalletBean>> getMyWallet() {
        return repository.getMyWallet();
    }

    public i0<BaseBean<ErrandCountBean>> getErrandCount() {
        return repository.getErrandCount();
    }

    public i0<BaseBean<ErrandWallet>> getErrandWallet() {
        return repository.getErrandWallet();
    }

    public i0<BaseBean<OrderListBean>> getOrderList() {
        return repository.getOrderList();
    }

    /**
     * Acts only on disposables, and no method here registers anything in it.
     */
    @Override
    public void onDestroy() {
        if(disposables != null)
            disposables.e();
    }
}
