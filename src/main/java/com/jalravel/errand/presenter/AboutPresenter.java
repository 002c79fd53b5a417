/*
 * Gives an AboutView pass-through access to account requests: the settings index, two kinds of
 * feedback, logout, avatar and name updates, and image upload. Each request method returns the
 * ErrandApi Observable unsubscribed, so the caller picks threads, subscribes and owns the
 * resulting Disposable.
 */
package com.jalravel.errand.presenter;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.common.bean.AvatarBean;
import com.jalravel.errand.common.bean.BDataBean;
import com.jalravel.errand.mvp.view.AboutView;
import com.jalravel.errand.api2.ErrandApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Inject;
import okhttp3.MultipartBody;

public class AboutPresenter implements BasePresenter {

    private AboutView view;
    private ErrandApi errandApi;
    /**
     * Built in the constructor and disposed in onDestroy; no method here adds to it, so onDestroy
     * does not cancel requests started through the returned Observables.
     */
    private CompositeDisposable disposables;

    @Inject
    AboutPresenter(AboutView view, ErrandApi errandApi) {
        this.view = view;
        this.errandApi = errandApi;
        this.disposables = new CompositeDisposable();
    }


    public Observable<BaseBean<BDataBean>> getSettingIndex() {
        return errandApi.getSettingIndex();
    }

    public Observable<BaseBean<Void>> submitErrandFeedback(String feed) {
        return errandApi.submitErrandFeedback(feed);
    }

    public Observable<BaseBean<Void>> submitFeedback(String feed) {
        return errandApi.submitFeedback(feed);
    }

    public Observable<BaseBean<Void>> logout() {
        return errandApi.logout();
    }

    public Observable<BaseBean<Void>> updateAvatar(String avatarUrl) {
        return errandApi.updateAvatar(avatarUrl);
    }

    public Observable<BaseBean<Void>> updateDriverName(String name) {
        return errandApi.updateDriverName(name);
    }

    /**
     * Sends the given multipart part to the same uploadImage endpoint that
     * ErrandOrderPresenter.uploadAvatar uses.
     */
    public Observable<BaseBean<AvatarBean>> uploadImage(MultipartBody.Part part) {
       return errandApi.uploadImage(part);
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
