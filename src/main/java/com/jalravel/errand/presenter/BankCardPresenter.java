/*
 * Drives a bank card and wallet screen. Each load method checks connectivity, shows a loading
 * state and runs one repository request on the io scheduler, then hands the result to the view on
 * the Android main thread. Every subscription's Disposable goes into one CompositeDisposable, so
 * onDestroy cancels each request still in flight and no callback reaches the view afterwards.
 * withdraw and transfer work differently: they return the repository stream unsubscribed, and the
 * caller chooses threads, subscribes and disposes. When offline, the view gets netDisconnection
 * with the endpoint path and no request is sent.
 */
package com.jalravel.errand.presenter;

import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.common.bean.BankCardListBean;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.mvp.view.BankCardView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class BankCardPresenter implements BasePresenter {

    private ErrandApi repository;
    private BankCardView view;
    /**
     * Owned by this presenter and filled only by the load methods; the streams returned by
     * withdraw and transfer are never added to it.
     */
    private CompositeDisposable disposables ;

    @Inject
    public BankCardPresenter(BankCardView view, ErrandApi model) {
        this.view = view;
        this.repository = model;
        disposables = new CompositeDisposable();
    }

    /**
     * Loads the bank list and passes the whole BaseBean to showBankCardList; the presenter does
     * not inspect it, and onComplete gives the view no extra signal.
     */
    public void loadBankCards() {
        // Checked before anything is shown, so an offline call opens no loading state and sends no
        // request.
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            view.showLoading("");
            // subscribeOn moves the network work to the io pool, and observeOn brings every
            // callback back to the main thread, where the view calls below run.
            repository.getBankList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<BankCardListBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering here, before any item arrives, is what lets onDestroy
                            // cancel the request.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<BankCardListBean> basebean) {
                            view.showBankCardList(basebean);
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The failure reaches the view three times, in this order: the raw
                            // throwable, then the endpoint path with an empty message, then the
                            // path with the throwable.
                            view.onError(e);
                            view.onError("/v3/setting-read/bank-list", "");
                            view.onError("/v3/setting-read/bank-list", e);
                            // Closes the loading state opened above, as onNext does on success.
                            view.hideLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Offline, the view gets only the endpoint path; hideLoading is still called, though
            // showLoading was not reached on this branch.
            view.netDisconnection("/v3/setting-read/bank-list");
            view.hideLoading();
        }
    }

    /**
     * Same flow as loadBankCards against the card list endpoint; both feed showBankCardList, so
     * that view method alone cannot tell which list it received.
     */
    public void loadUserBankCards() {
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            view.showLoading("");
            repository.getBankCardList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<BankCardListBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<BankCardListBean> basebean) {
                            view.showBankCardList(basebean);
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onError(e);
                            view.onError("ptv1/wallet-read/bank-list", "");
                            view.onError("ptv1/wallet-read/bank-list", e);
                            view.hideLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            view.netDisconnection("ptv1/wallet-read/bank-list");
            view.hideLoading();
        }
    }

    /**
     * Same flow again, but for the errand wallet; the result goes to showErrandWallet.
     */
    public void loadWallet() {
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            view.showLoading("");
            repository.getErrandWallet()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<ErrandWallet>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<ErrandWallet> basebean) {
                            view.showErrandWallet(basebean);
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onError(e);
                            view.onError("ptv1/account/wallet", "");
                            view.onError("ptv1/account/wallet", e);
                            view.hideLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Offline, only netDisconnection is sent; no loading state was opened on this path.
            view.netDisconnection("ptv1/account/wallet");
        }
    }

    /**
     * Returns the withdraw request without subscribing, so the caller handles its result. amount is
     * passed on as given.
     */
    public Observable<BaseBean<Void>> withdraw(String bankCode, String bankName, String bankCardId, String bankCardName, double amount) {
        // No subscribeOn or observeOn is added here, and the subscription is not tracked in
        // disposables.
        return repository.addCashWithdrawal(bankCode, bankName, bankCardId, bankCardName, amount);
    }

    /**
     * Same flow as loadWallet, but it calls getWallet and delivers MyWalletBean to showWallet.
     */
    public void loadMyWallet() {
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            view.showLoading("");
            repository.getWallet()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<MyWalletBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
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
     * Same arguments in the same order as withdraw, sent to addCash instead of addCashWithdrawal;
     * the caller subscribes and disposes.
     */
    public Observable<BaseBean<Void>> transfer(String bankCode, String bankName, String bankCardId, String bankCardName, double amount) {
        return repository.addCash(bankCode, bankName, bankCardId, bankCardName, amount);
    }

    @Override
    public void onDestroy() {
        // A disposed CompositeDisposable disposes anything added later at once, so a load call
        // after this cancels its own request immediately.
        if(disposables != null)
            disposables.dispose();
    }
}
