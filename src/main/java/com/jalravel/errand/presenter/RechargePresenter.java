/*
 * Drives wallet and recharge requests for a WalletPayView in two styles. Recharge submission,
 * settings and small-program pay info come back as unsubscribed Observables for the caller to run.
 * The two wallet loads and the WeChat prepay request are subscribed here: io thread for the call,
 * main thread for results, the handle added to disposables, success to a show method, failure to
 * three onError calls and hideLoading. Several methods come in pairs, an errand variant
 * (ErrandRechargeIdBean, ErrandWallet, a ptv1 path) and a plain one (RechargeIdBean, MyWalletBean,
 * v3 paths).
 */
package com.jalravel.errand.presenter;

import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.bean.BDataBean;
import com.jalravel.errand.common.bean.ErrandRechargeIdBean;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.RechargeIdBean;
import com.jalravel.errand.common.bean.SmallProgramBean;
import com.jalravel.errand.common.bean.WeiChatPrepayBean;
import com.jalravel.errand.mvp.view.WalletPayView;
import com.jalravel.errand.api2.ErrandApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class RechargePresenter implements BasePresenter {

    private WalletPayView view;
    private ErrandApi errandApi;
    /**
     * Only the three load methods add to this; handles from the Observable-returning methods stay
     * with their callers, and onDestroy cannot cancel them.
     */
    private CompositeDisposable disposables;

    @Inject
    public RechargePresenter(WalletPayView view, ErrandApi errandApi) {
        this.view = view;
        this.errandApi = errandApi;
        this.disposables = new CompositeDisposable();
    }


    /**
     * Same settings request as AboutPresenter.getSettingIndex, returned unsubscribed.
     */
    public Observable<BaseBean<BDataBean>> getSettingIndex() {
        return errandApi.getSettingIndex();
    }

    /**
     * rechargeMoney goes out as a double with no rounding or range check here, so a sum such as
     * 0.1 + 0.2 is passed as 0.30000000000000004.
     */
    public Observable<BaseBean<ErrandRechargeIdBean>> submitRecharge(double rechargeMoney) {
        return errandApi.submitRecharge(rechargeMoney);
    }

    /**
     * Errand counterpart of getSmallProgramPayInfo; neither takes arguments, and both yield a
     * SmallProgramBean.
     */
    public Observable<BaseBean<SmallProgramBean>> getErrandSmallProgramPayInfo() {
        return errandApi.getErrandSmallProgramPayInfo();
    }

    public void loadErrandWallet() {
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getInstance())) {
            view.showLoading("");
            errandApi.getErrandWallet()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<ErrandWallet>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Passed to disposables so that onDestroy's dispose() call also covers this
                            // request.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<ErrandWallet> wallet) {
                            // The whole BaseBean is passed, so the view decides how to treat a
                            // non-success status inside it.
                            view.showErrandWallet(wallet);
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Error reporting order is fixed: raw throwable, then path with an
                            // empty string, then path with throwable, then hideLoading; the path
                            // matches the one given to netDisconnection.
                            view.onError(throwable);
                            view.onError("ptv1/account/wallet", "");
                            view.onError("ptv1/account/wallet", throwable);
                            view.hideLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Offline, only netDisconnection is called; showLoading never ran on this branch, so
            // nothing is on screen to hide.
            view.netDisconnection("ptv1/account/wallet");
        }
    }

    /**
     * Same flow as loadErrandWallet, but it calls getWallet, shows a MyWalletBean through
     * showWallet and reports under the v3/account/wallet path.
     */
    public void loadWallet() {
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getInstance())) {
            view.showLoading("");
            errandApi.getWallet()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<MyWalletBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<MyWalletBean> wallet) {
                            view.showWallet(wallet);
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            view.onError(throwable);
                            view.onError("v3/account/wallet", "");
                            view.onError("v3/account/wallet", throwable);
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
     * Non-errand counterpart of submitRecharge; the result carries a RechargeIdBean rather than an
     * ErrandRechargeIdBean.
     */
    public Observable<BaseBean<RechargeIdBean>> submitWalletRecharge(double rechargeMoney) {
        return errandApi.submitWalletRecharge(rechargeMoney);
    }

    public Observable<BaseBean<SmallProgramBean>> getSmallProgramPayInfo() {
        return errandApi.getSmallProgramPayInfo();
    }

    /**
     * Subscribed here like the wallet loads; on success the prepay bean goes to showWeiChatPrepay.
     */
    public void loadWeChatPrepay(int orderid) {
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getInstance())) {
            view.showLoading("");
            errandApi.getWeChatPrepay(orderid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<WeiChatPrepayBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<WeiChatPrepayBean> bean) {
                            view.showWeiChatPrepay(bean);
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            view.onError(throwable);
                            view.onError("v3/wechat/prepay", "");
                            view.onError("v3/wechat/prepay", throwable);
                            view.hideLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // This offline branch also calls hideLoading, though showLoading has not run on it.
            view.netDisconnection("v3/wechat/prepay");
            view.hideLoading();
        }
    }

    /**
     * Calls dispose() on the container that every load subscription's handle was passed to.
     */
    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
