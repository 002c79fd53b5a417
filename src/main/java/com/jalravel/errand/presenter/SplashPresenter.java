package com.jalravel.errand.presenter;

import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.mvp.view.SettingsView;
import com.jalravel.errand.api2.ErrandApi;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Issues no requests. onDestroy calls dispose() on a container that nothing in this class passes a
 * handle to.
 */
public class SplashPresenter implements BasePresenter {

    private SettingsView view;
    private ErrandApi errandApi;
    private CompositeDisposable disposables;

    @Inject
    public SplashPresenter(SettingsView view, ErrandApi errandApi) {
        this.view = view;
        this.errandApi = errandApi;
        this.disposables = new CompositeDisposable();
    }


    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
