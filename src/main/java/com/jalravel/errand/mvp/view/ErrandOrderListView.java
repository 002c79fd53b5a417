/*
 * Declares a view contract with one callback that receives an ErrandOrderListBean in a BaseBean
 * together with a refresh flag.
 */
package com.jalravel.errand.mvp.view;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseView;
import com.jalravel.errand.common.bean.ErrandOrderListBean;

public interface ErrandOrderListView extends BaseView {

    void showErrandOrderList(BaseBean<ErrandOrderListBean> bean, boolean refresh);

}
