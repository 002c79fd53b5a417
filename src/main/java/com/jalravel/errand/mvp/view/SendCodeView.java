/*
 * Declares a view contract with two callbacks: one receives a BaseBean that carries no data
 * (Void), the other a BaseBean wrapping SendCodeBean.
 */
package com.jalravel.errand.mvp.view;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseView;
import com.jalravel.errand.common.bean.SendCodeBean;

public interface SendCodeView extends BaseView {

    void showVoidResult(BaseBean<Void> bean);

    void showSendCode(BaseBean<SendCodeBean> bean);

}
