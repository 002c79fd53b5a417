package com.jalravel.errand.presenter;

import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.common.tool.NetworkUtils;
import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.common.bean.LoginBean;
import com.jalravel.errand.mvp.view.LoginView;

import g.a.a.c.p0;
import g.a.a.d.d_2;
import g.a.a.d.f_2;

import javax.inject.Inject;

/**
 * Runs the login request and reports the loading state, the result and errors to LoginView.
 */
public class LoginPresenter implements BasePresenter {

    private LoginView view;
    private ErrandApi repository;
    private d_2 disposables ;

    @Inject
    LoginPresenter(LoginView view, ErrandApi model) {
        this.view = view;
        this.repository = model;
        disposables = new d_2();
    }

    /**
     * "android" is always sent as the fourth argument, after platform, and getuiToken goes last.
     * When offline, nothing is sent and the loading state is cleared.
     */
    public void login(String username, String password, String platform, String getuiToken) {
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            // Cleared again in onNext, in onError and in the offline branch.
            view.showLoading("");
            repository.login(username, password, platform, "android", getuiToken)
                    .subscribeOn(g.a.a.n.b.e())
                    .observeOn(g.a.a.a.e.b.d())
                    .subscribe(new p0<BaseBean<LoginBean>>() {
                        @Override
                        public void onSubscribe(f_2 d) {
                            disposables.b(d);
                        }

                        @Override
                        public void onNext(BaseBean<LoginBean> basebean) {
                            view.showLogin(basebean);
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onError(e);
                            // Reported three ways, as in the other presenters: on its own, with
                            // the path and empty text, and with the path and the throwable.
                            view.onError("v3/account/login", "");
                            view.onError("v3/account/login", e);
                            view.hideLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            view.netDisconnection("v3/account/login");
            view.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        if (disposables != null)
            disposables.e();
    }
}
