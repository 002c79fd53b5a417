package com.jalravel.errand.presenter;

import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BasePresenter;
import com.jalravel.common.tool.NetworkUtils;
import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.common.bean.ErrandOrderInfoBean;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.common.bean.ErrandWaitListBean;
import com.jalravel.errand.common.type.OrderStage;
import com.jalravel.errand.mvp.view.ErrandOrderListView;

import g.a.a.c.i0;
import g.a.a.c.p0;
import g.a.a.d.d_2;
import g.a.a.d.f_2;

import javax.inject.Inject;

/**
 * Presents the paged errand order list. pageNum holds the next page to ask for, so repeated loads
 * walk through the list pageSize rows at a time.
 */
public class OrderListPresenter implements BasePresenter {

    private ErrandApi repository;
    private d_2 disposables;
    private ErrandOrderListView view;

    /**
     * 分页页码
     */
    private Integer pageNum = 1;

    /**
     * 分页条数
     */
    private Integer pageSize = 20;

    @Inject
    public OrderListPresenter(ErrandOrderListView view, ErrandApi repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new d_2();
    }

    public i0<BaseBean<ErrandOrderInfoBean>> getOrderInfo(int pathParmas) {
        return repository.getErrandOrderInfo(pathParmas);
    }

    /**
     * A refresh starts again at page 1; otherwise the stored pageNum is sent. The stage sets the
     * status code: ORDER_DISTRIBUTION sends 2, ORDER_CANCEL sends 4, and every other stage sends
     * 1.
     */
    public void loadOrderList(OrderStage status, final boolean refresh) {
        if (refresh)
            pageNum = 1;
        int pageStatus = 1;
        switch (status) {
            case ORDER_DISTRIBUTION:
                pageStatus = 2;
                break;
            case ORDER_CANCEL:
                pageStatus = 4;
                break;
            default:
                break;
        }
        if (NetworkUtils.isNetworkAvailable(DaggerApplication.getContext())) {
            // All paging values go as strings. A first refresh for ORDER_CANCEL at the default
            // size sends "1", "20", "4".
            repository.getErrandOrderList(String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(pageStatus), "")
                    .subscribeOn(g.a.a.n.b.e())
                    .observeOn(g.a.a.a.e.b.d())
                    .subscribe(new p0<BaseBean<ErrandOrderListBean>>() {
                        @Override
                        public void onSubscribe(f_2 d) {
                            // Kept in disposables so onDestroy can reach a request still in
                            // flight.
                            disposables.b(d);
                        }

                        @Override
                        public void onNext(BaseBean<ErrandOrderListBean> basebean) {
                            // The page moves on only when a response arrives, so a failed or
                            // offline load asks for the same page next time.
                            pageNum++;
                            view.showErrandOrderList(basebean, refresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // refresh is passed on so the view can tell a failed refresh from a
                            // failed next-page load.
                            view.onError("ptv1/order-read/order-list", "", refresh);
                            view.onError(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else
            view.netDisconnection(refresh);
    }

    public i0<BaseBean<Void>> deleteOrder(String pathParams) {
        return repository.deleteOrder(pathParams);
    }

    public i0<BaseBean<Void>> updateOrderStatus(int orderId, int orderType, String orderStatus) {
        return repository.updateOrderStatus(orderId, orderType, orderStatus);
    }

    public i0<BaseBean<ErrandWaitListBean>> getWaitList() {
        return repository.getErrandWaitList();
    }

    public i0<BaseBean<Void>> grabOrder(String orderId, String grabType) {
        return repository.grabOrder(orderId, grabType);
    }

    @Override
    public void onDestroy() {
        if (disposables != null)
            disposables.e();
    }


}
