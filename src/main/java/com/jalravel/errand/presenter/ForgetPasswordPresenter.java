/*
 * Runs the password flows for a SendCodeView: setting a password, resetting it with a phone code
 * and requesting an SMS code. Each request method checks connectivity first; offline it reports
 * the endpoint path through netDisconnection, online it shows loading, subscribes on the io
 * scheduler, delivers on the main thread and adds the subscription handle to disposables so
 * onDestroy cancels any request still running. Results go to showVoidResult or showSendCode,
 * failures to three onError calls, and both paths end with hideLoading.
 */
package com.jalravel.errand.presenter;

import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.bean.SendCodeBean;
import com.jalravel.errand.mvp.view.SendCodeView;
import com.jalravel.errand.api2.ErrandApi;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ForgetPasswordPresenter implements BasePresenter {

    private SendCodeView view;
    private ErrandApi errandApi;
    /**
     * Collects the Disposable of every request started here; once onDestroy has disposed it, later
     * add calls dispose the new handle at once, so a request made after onDestroy is cancelled
     * immediately.
     */
    private CompositeDisposable disposables;

    @Inject
    public ForgetPasswordPresenter(SendCodeView view, ErrandApi errandApi) {
        this.view = view;
        this.errandApi = errandApi;
        this.disposables = new CompositeDisposable();
    }
	
	/**
	 * oldPassword and newPassword are not compared here; both are sent as given.
	 */
	public void setPassword(String oldPassword, String newPassword) {
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getInstance())) {
            view.showLoading("");
            errandApi.setPassword(oldPassword, newPassword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<Void>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Passing the handle to disposables ties this request to onDestroy,
                            // which calls dispose() on the same container.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<Void> info) {
							// showVoidResult receives the whole BaseBean, so any status or message
							// inside it is judged by the view, not here.
							view.showVoidResult(info);
							view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The failure reaches the view three times, first as the raw
                            // throwable, then as the endpoint path with an empty string, then as
                            // the path with the throwable; hideLoading comes last.
                            view.onError(throwable);
							view.onError("v3/account-write/set-pwd","");
							view.onError("v3/account-write/set-pwd", throwable);
							view.hideLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // The path string reported offline is the same one given to onError above, letting the
            // view tie both outcomes to one request.
            view.netDisconnection("v3/account-write/set-pwd");
			view.hideLoading();
        }
    }
	
	/**
	 * Same connectivity check, threading and view callbacks as setPassword; only the request and
	 * the path string differ.
	 */
	public void resetPassword(String phone, String code, String newPassword) {
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getInstance())) {
            view.showLoading("");
            errandApi.resetPassword(phone, code, newPassword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<Void>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<Void> info) {
							view.showVoidResult(info);
							view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            view.onError(throwable);
							view.onError("v3/account-write/retrieve-pwd","");
							view.onError("v3/account-write/retrieve-pwd", throwable);
							view.hideLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            view.netDisconnection("v3/account-write/retrieve-pwd");
			view.hideLoading();
        }
    }
	
	/**
	 * Same pattern again, but the success value is a SendCodeBean and goes to showSendCode instead
	 * of showVoidResult.
	 */
	public void getSmsVerifyCode(String phone) {
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getInstance())) {
            view.showLoading("");
            errandApi.getSmsVerifyCode(phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<SendCodeBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<SendCodeBean> info) {
							view.showSendCode(info);
							view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            view.onError(throwable);
							view.onError("v3/account/getsmsverifycode","");
							view.onError("v3/account/getsmsverifycode", throwable);
							view.hideLoading();
                        }

                        // Empty; loader handling happens in onNext and onError.
                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            view.netDisconnection("v3/account/getsmsverifycode");
			view.hideLoading();
        }
    }


    /**
     * Disposing cancels each in-flight request, so none of the observers above call the view
     * afterwards.
     */
    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
