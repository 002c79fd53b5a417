/*
 * Shows the static fragment_permission_denied layout and nothing else. Every ErrandOrderListView
 * callback is empty, so list results, network losses and errors delivered to it are ignored.
 * initView and setListener do no work.
 */
package com.jalravel.errand.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalravel.common.base.BaseBean;
import com.jalravel.errand.R;
import com.jalravel.errand.common.base.CommonFragment;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.mvp.view.ErrandOrderListView;

import org.jetbrains.annotations.NotNull;

public class PermissionDeniedFragment extends CommonFragment implements ErrandOrderListView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses the same inflate, bind, initView and setListener order as the other fragments, though
     * the last two are empty here.
     */
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_denied, container, false);
        // 初始化ButterKnife
        ButterKnife.bind(this, view);
        initView();
        setListener();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 初始化界面控件
     */
    @Override
    protected void initView() {

    }

    /**
     * Errand order pages are dropped, since there is no list to show them in.
     */
    @Override
    public void showErrandOrderList(BaseBean<ErrandOrderListBean> bean, boolean isRefresh) {

    }

    @Override
    public void netDisconnection(String url) {

    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, Throwable e) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void setListener() {

    }

}
