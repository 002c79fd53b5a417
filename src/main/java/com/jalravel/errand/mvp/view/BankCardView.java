/*
 * Declares a view contract with three callbacks, each receiving a BaseBean wrapper: MyWalletBean
 * wallet data, an ErrandWallet, and a BankCardListBean card list.
 */
package com.jalravel.errand.mvp.view;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseView;
import com.jalravel.errand.common.bean.BankCardListBean;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;

public interface BankCardView extends BaseView {

    void showWallet(BaseBean<MyWalletBean> bean);

    void showErrandWallet(BaseBean<ErrandWallet> bean);

    void showBankCardList(BaseBean<BankCardListBean> bean);

}
