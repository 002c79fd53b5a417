package com.jalravel.errand.presenter;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.errand.common.bean.AvatarBean;
import com.jalravel.errand.common.bean.CreateOrderBean;
import com.jalravel.errand.common.bean.ErrandOrderInfoBean;
import com.jalravel.errand.common.bean.EstimatedFeeBean;
import com.jalravel.errand.common.bean.OrderInfoBean;
import com.jalravel.errand.common.bean.PlateOcrBean;
import com.jalravel.errand.mvp.view.PlainView;
import com.jalravel.errand.api2.ErrandApi;

import g.a.a.c.i0;
import g.a.a.d.d_2;

import javax.inject.Inject;

/**
 * Thin wrappers over ErrandApi: each method returns the request without subscribing to it, so the
 * caller owns subscription, threading and cancellation. Nothing in this class passes a handle to
 * disposables.
 */
public class ErrandOrderPresenter implements BasePresenter {

    private PlainView view;
    private ErrandApi errandApi;
    private d_2 disposables;

    @Inject
    ErrandOrderPresenter(PlainView view, ErrandApi errandApi) {
        this.view = view;
        this.errandApi = errandApi;
        this.disposables = new d_2();
    }


    // The API takes province before the phone number.
    public i0<BaseBean<Void>> modifyOrder(int id, String deliverEndAddress, String accepterName, String accepterPhone, String province, String city, String district, double occupationDistance) {
        return errandApi.changeDestination(id, deliverEndAddress, accepterName, province, accepterPhone, city, district, occupationDistance);
    }

    public i0<BaseBean<Void>> cancelOrder(String orderId, String cancelReason) {
        return errandApi.confirmPayment(orderId, cancelReason);
    }

    public i0<BaseBean<Void>> finishOrder(int id) {
        return errandApi.continueOrder(id);
    }


    /**
     * All coordinates and the price pass through as strings, in the same order the API takes them;
     * no parsing or range check happens here.
     */
    public i0<BaseBean<CreateOrderBean>> createOrder(String packageName, String packageLabel, String packageWeight, String packageVolume, String deliverEndPhone, String deliverEndAddress, String deliverStartLatitude, String deliverStartLongitude, String deliverEndLatitude, String deliverEndLongitude, String estimatedPrice, String couponCode) {
        return errandApi.createOrder(packageName, packageLabel, packageWeight, packageVolume, deliverEndPhone, deliverEndAddress, deliverStartLatitude, deliverStartLongitude, deliverEndLatitude, deliverEndLongitude, estimatedPrice, couponCode);
    }

    public i0<BaseBean<Void>> evaluateOrder(int id, float qualityServices, float attitudeServices, String remarks, double latitude, double longitude) {
        return errandApi.evaluateOrder(id, qualityServices, attitudeServices, remarks, latitude, longitude);
    }

    public i0<BaseBean<ErrandOrderInfoBean>> getErrandOrderInfo(int id) {
        return errandApi.getErrandOrderInfo(id);
    }

    public i0<BaseBean<EstimatedFeeBean>> getEstimatedFee(int couponCode, double longitude) {
        return errandApi.getEstimatedFee(couponCode, longitude);
    }
    public i0<BaseBean<OrderInfoBean>> getOrderInfo(int id) {
        return errandApi.getOrderInfo(id);
    }

    public i0<BaseBean<PlateOcrBean>> recognizePlate(String remarks) {
        return errandApi.recognizePlate(remarks);
    }

    public i0<BaseBean<Void>> setOrderStatus(int id, int operate) {
        return errandApi.reportOrderStatus(id, operate);
    }

    /**
     * The body goes straight to uploadImage, the same call that AboutPresenter.uploadImage makes.
     */
    public i0<BaseBean<AvatarBean>> uploadAvatar(k.y.c_2 body) {
        return errandApi.uploadImage(body);
    }

    public i0<BaseBean<Void>> closeOrder(int id) {
        return errandApi.setOrderWaiting(id);
    }

    /**
     * Calls e() on the container built in the constructor; no subscription from this class ever
     * reaches it.
     */
    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.e();
        }
    }
}
