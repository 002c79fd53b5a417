package com.jalravel.errand.presenter;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.api2.ErrandApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Has no view. Both report methods return the repository stream for the caller to subscribe to, so
 * nothing is added to disposables here.
 */
public class FeedbackPresenter implements BasePresenter {

    private ErrandApi repository;
    private CompositeDisposable disposables ;

    @Inject
    FeedbackPresenter(ErrandApi model) {
        this.repository = model;
        this.disposables = new CompositeDisposable();
    }

    /** Reports the driver's position (driving side). */
    public Observable<BaseBean<Void>> reportPosition(String longitude, String latitude, String position) {
        return repository.reportPosition(longitude, latitude, position);
    }

    /** Reports the rider's position (errand side). */
    public Observable<BaseBean<Void>> reportErrandPosition(String longitude, String latitude, String position) {
        return repository.reportErrandPosition(longitude, latitude, position);
    }

    @Override
    public void onDestroy() {
        if (disposables != null)
            disposables.dispose();
    }
}
