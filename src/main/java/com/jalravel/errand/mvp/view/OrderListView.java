/*
 * Declares a view contract with two order-list callbacks, one for OrderListBean and one for
 * ErrandOrderListBean, each receiving a BaseBean plus a refresh flag.
 */
package com.jalravel.errand.mvp.view;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseView;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.common.bean.OrderListBean;

public interface OrderListView extends BaseView {

    void showOrderList(BaseBean<OrderListBean> bean, boolean refresh);

    void showErrandOrderList(BaseBean<ErrandOrderListBean> bean, boolean refresh);

}
