/*
 * Declares a view contract with one callback that receives wallet data as a BaseBean wrapping
 * MyWalletBean.
 */
package com.jalravel.errand.mvp.view;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseView;
import com.jalravel.errand.common.bean.MyWalletBean;

public interface MyWalletView extends BaseView {

    void showWallet(BaseBean<MyWalletBean> bean);

}
