/*
 * Wraps ErrandApi order calls: creating an order, reading its info and estimated fee, changing its
 * status, setting it to waiting or continuing it, confirming service and payment, recognising
 * plates and uploading an image. Every request method returns the API Observable without
 * subscribing, so callers choose schedulers, subscribe and keep the Disposable. Some names differ
 * from the API methods they reach, such as setOrderStatus reaching reportOrderStatus and
 * uploadAvatar reaching uploadImage.
 */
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

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Inject;
import okhttp3.MultipartBody;

public class ErrandOrderPresenter implements BasePresenter {

    private PlainView view;
    private ErrandApi errandApi;
    private CompositeDisposable disposables;

    @Inject
    ErrandOrderPresenter(PlainView view, ErrandApi errandApi) {
        this.view = view;
        this.errandApi = errandApi;
        this.disposables = new CompositeDisposable();
    }


    // Changes the destination of a running order; the arguments go to the API in its own order.
    public Observable<BaseBean<Void>> modifyOrder(int orderId, String startAddress, String startLongitude, String startLatitude, String endAddress, String endLongitude, String endLatitude, double distance) {
        return errandApi.changeDestination(orderId, startAddress, startLongitude, startLatitude, endAddress, endLongitude, endLatitude, distance);
    }

    /**
     * orderId is a String here, while the other order calls take an int id.
     */
    public Observable<BaseBean<Void>> confirmPayment(String orderId, String paymentType) {
        return errandApi.confirmPayment(orderId, paymentType);
    }

    public Observable<BaseBean<Void>> continueOrder(int id) {
        return errandApi.continueOrder(id);
    }


    /**
     * Passes twelve strings by position; the start, end and create coordinates are strings, not
     * numbers, so swapping any two of them still compiles.
     */
    public Observable<BaseBean<CreateOrderBean>> createOrder(String plate, String userName, String userMobile, String startAddress, String startLongitude, String startLatitude, String endAddress, String endLongitude, String endLatitude, String createAddr, String createLng, String createLat) {
        return errandApi.createOrder(plate, userName, userMobile, startAddress, startLongitude, startLatitude, endAddress, endLongitude, endLatitude, createAddr, createLng, createLat);
    }

    /** Confirms the service is delivered (end point, cached and measured distance in km). */
    public Observable<BaseBean<Void>> confirmService(int orderId, float endLongitude, float endLatitude, String endAddr, double cacheDistance, double distance) {
        return errandApi.confirmService(orderId, endLongitude, endLatitude, endAddr, cacheDistance, distance);
    }

    /**
     * getErrandOrderInfo and getOrderInfo both take an int id but return different beans,
     * ErrandOrderInfoBean and OrderInfoBean.
     */
    public Observable<BaseBean<ErrandOrderInfoBean>> getErrandOrderInfo(int id) {
        return errandApi.getErrandOrderInfo(id);
    }

    /**
     * distance is passed unchanged alongside orderId; nothing here validates or rounds it.
     */
    public Observable<BaseBean<EstimatedFeeBean>> getEstimatedFee(int orderId, double distance) {
        return errandApi.getEstimatedFee(orderId, distance);
    }
    public Observable<BaseBean<OrderInfoBean>> getOrderInfo(int id) {
        return errandApi.getOrderInfo(id);
    }

    /**
     * The only argument is named remarks; it goes to recognizePlate unchanged.
     */
    public Observable<BaseBean<PlateOcrBean>> recognizePlate(String remarks) {
        return errandApi.recognizePlate(remarks);
    }

    /**
     * operate is passed through as an int code with no range check here.
     */
    public Observable<BaseBean<Void>> setOrderStatus(int id, int operate) {
        return errandApi.reportOrderStatus(id, operate);
    }

    /**
     * Reaches the same uploadImage endpoint as AboutPresenter.uploadImage; the result type is
     * AvatarBean.
     */
    public Observable<BaseBean<AvatarBean>> uploadAvatar(MultipartBody.Part body) {
        return errandApi.uploadImage(body);
    }

    public Observable<BaseBean<Void>> setOrderWaiting(int id) {
        return errandApi.setOrderWaiting(id);
    }

    /**
     * Calls dispose() on the container built in the constructor; no subscription from this class ever
     * reaches it.
     */
    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
