/*
 * Declares a view contract that pairs wallet data in two forms, MyWalletBean and ErrandWallet,
 * with a news list callback that also takes a refresh flag; every callback receives a BaseBean
 * wrapper.
 */
package com.jalravel.errand.mvp.view;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseView;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.NewsListBean;

public interface WalletNewsView extends BaseView {

    void showWallet(BaseBean<MyWalletBean> bean);

    void showErrandWallet(BaseBean<ErrandWallet> bean);

    void showNewsList(BaseBean<NewsListBean> bean, boolean refresh);

}
