/*
 * Declares a view contract with four list callbacks: income and withdraw lists, each in a plain
 * variant and an Errand-prefixed variant. Each callback receives its data wrapped in BaseBean plus
 * a refresh flag, so one screen can display any of the four lists.
 */
package com.jalravel.errand.mvp.view;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseView;
import com.jalravel.errand.common.bean.ErrandIncomeListBean;
import com.jalravel.errand.common.bean.ErrandWithdrawListBean;
import com.jalravel.errand.common.bean.IncomeListBean;
import com.jalravel.errand.common.bean.WithdrawListBean;

public interface IncomeWithdrawView extends BaseView {

    void showIncomeList(BaseBean<IncomeListBean> bean, boolean refresh);

    void showWithdrawList(BaseBean<WithdrawListBean> bean, boolean refresh);

    void showErrandIncomeList(BaseBean<ErrandIncomeListBean> bean, boolean refresh);

    void showErrandWithdrawList(BaseBean<ErrandWithdrawListBean> bean, boolean refresh);

}
