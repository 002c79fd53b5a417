/*
 * Runs the login request for a login view. After a connectivity check it shows loading and sends
 * the credentials on the io scheduler, then delivers the LoginBean result or the failure to the
 * view on the main thread. The subscription is tracked, so onDestroy can cancel a login still in
 * flight.
 */
package com.jalravel.errand.presenter;

import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.common.bean.LoginBean;
import com.jalravel.errand.mvp.view.LoginView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class LoginPresenter implements BasePresenter {

    private LoginView view;
    private ErrandApi repository;
    private CompositeDisposable disposables ;

    @Inject
    LoginPresenter(LoginView view, ErrandApi model) {
        this.view = view;
        this.repository = model;
        disposables = new CompositeDisposable();
    }

    public void login(String username, String password, String platform, String getuiToken) {
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            view.showLoading("");
            // The literal "android" is passed as the fourth argument, between platform and
            // getuiToken, so callers never supply it; keep this order if the repository signature
            // changes.
            repository.login(username, password, platform, "android", getuiToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<LoginBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<LoginBean> basebean) {
                            // The presenter does not inspect the BaseBean; showLogin receives it
                            // whole, and only then is loading hidden.
                            view.showLogin(basebean);
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Three error callbacks run in order: the throwable, then the endpoint
                            // path with an empty message, then the endpoint path with the
                            // throwable.
                            view.onError(e);
                            view.onError("v3/account/login", "");
                            view.onError("v3/account/login", e);
                            view.hideLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Offline, no request is made and the view learns which endpoint could not be reached.
            view.netDisconnection("v3/account/login");
            // Called even though showLoading was not reached on this branch.
            view.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        if (disposables != null)
            disposables.dispose();
    }
}
