package com.jalravel.errand.presenter;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.common.bean.AvatarBean;
import com.jalravel.errand.common.bean.BDataBean;
import com.jalravel.errand.mvp.view.AboutView;
import com.jalravel.errand.api2.ErrandApi;

import g.a.a.c.i0;
import g.a.a.d.d_2;

import javax.inject.Inject;

/**
 * Every method returns the request unsubscribed. The caller subscribes and must dispose of it,
 * since nothing reaches disposables here.
 */
public class AboutPresenter implements BasePresenter {

    private AboutView view;
    private ErrandApi errandApi;
    private d_2 disposables;

    @Inject
    AboutPresenter(AboutView view, ErrandApi errandApi) {
        this.view = view;
        this.errandApi = errandApi;
        this.disposables = new d_2();
    }


    public i0<BaseBean<BDataBean>> getSettingIndex() {
        return errandApi.getSettingIndex();
    }

    /**
     * submitErrandFeedback and submitFeedback take the same text but call different ErrandApi
     * methods.
     */
    public i0<BaseBean<Void>> submitErrandFeedback(String feed) {
        return errandApi.submitErrandFeedback(feed);
    }

    public i0<BaseBean<Void>> submitFeedback(String feed) {
        return errandApi.submitFeedback(feed);
    }

    public i0<BaseBean<Void>> logout() {
        return errandApi.logout();
    }

    public i0<BaseBean<Void>> updateAvatar(String avatarUrl) {
        return errandApi.updateAvatar(avatarUrl);
    }

    public i0<BaseBean<Void>> updateDriverName(String name) {
        return errandApi.updateDriverName(name);
    }

    /**
     * Same ErrandApi call as ErrandOrderPresenter.uploadAvatar.
     */
    public i0<BaseBean<AvatarBean>> uploadImage(k.y.c_2 part) {
       return errandApi.uploadImage(part);
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.e();
        }
    }
}
