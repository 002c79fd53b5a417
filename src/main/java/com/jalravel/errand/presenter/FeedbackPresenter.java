package com.jalravel.errand.presenter;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.api2.ErrandApi;

import g.a.a.c.i0;
import g.a.a.d.d_2;

import javax.inject.Inject;

/**
 * Has no view. Both submit methods return the repository stream for the caller to subscribe to, so
 * nothing is added to disposables here.
 */
public class FeedbackPresenter implements BasePresenter {

    private ErrandApi repository;
    private d_2 disposables ;

    @Inject
    FeedbackPresenter(ErrandApi model) {
        this.repository = model;
        this.disposables = new d_2();
    }

    public i0<BaseBean<Void>> submitFeedback(String orderId, String type, String content) {
        return repository.submitFeedback(orderId, type, content);
    }

    public i0<BaseBean<Void>> submitReport(String orderId, String content, String image) {
        return repository.submitReport(orderId, content, image);
    }

    @Override
    public void onDestroy() {
        if (disposables != null)
            disposables.e();
    }
}
