/*
 * Declares a view contract with one callback that receives the login result as a BaseBean wrapping
 * LoginBean.
 */
package com.jalravel.errand.mvp.view;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseView;
import com.jalravel.errand.common.bean.LoginBean;

public interface LoginView extends BaseView {

    void showLogin(BaseBean<LoginBean> bean);

}
