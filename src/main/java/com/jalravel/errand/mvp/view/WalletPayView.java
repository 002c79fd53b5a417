/*
 * Declares a view contract with callbacks for wallet data in two forms, MyWalletBean and
 * ErrandWallet, and for a WeiChatPrepayBean result, each wrapped in BaseBean.
 */
package com.jalravel.errand.mvp.view;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseView;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.WeiChatPrepayBean;

public interface WalletPayView extends BaseView {

    void showWallet(BaseBean<MyWalletBean> bean);

    void showErrandWallet(BaseBean<ErrandWallet> bean);

    void showWeiChatPrepay(BaseBean<WeiChatPrepayBean> bean);

}
