/*
 * Declares a view contract for two imprest lists, ImprestListBean and ErrandImprestListBean, each
 * delivered in a BaseBean alongside a refresh flag, so one implementation can show either list.
 */
package com.jalravel.errand.mvp.view;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseView;
import com.jalravel.errand.common.bean.ErrandImprestListBean;
import com.jalravel.errand.common.bean.ImprestListBean;

public interface ImprestListView extends BaseView {

    void showImprestList(BaseBean<ImprestListBean> bean, boolean refresh);

    void showErrandImprestList(BaseBean<ErrandImprestListBean> bean, boolean refresh);

}
