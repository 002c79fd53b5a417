/*
 * Shows the orders waiting to be taken, lets the user take one by tapping it, and displays today's
 * order count, today's income and the deposit. loadWaitList fetches the waiting list. It runs when
 * the view is built, whenever the fragment is shown again, after every accept attempt, and on
 * events 1014 and 1016. Tapping a row calls acceptOrder, which on success chains into
 * openPickPassenger to fetch the order detail and start PickPassengerActivity with it. Wallet
 * figures arrive either through showWallet or as the payload of event 1007, and both fill the same
 * three text views. Every request answers a NOT_LOGIN code by clearing the saved login flag and
 * logging out.
 */
package com.jalravel.errand.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.R;
import com.jalravel.errand.common.base.CommonFragment;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.common.bean.WaitListBean;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.di.module.MainModule;
import com.jalravel.errand.presenter.UserCenterPresenter;
import com.jalravel.errand.mvp.view.MyWalletView;
import com.jalravel.errand.ui.activity.PickPassengerActivity;
import com.jalravel.errand.ui.adapter.DrivingAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 接单
 */
public class DrivingFragment extends CommonFragment implements MyWalletView {

    /**
     * Injected in onCreate, before onCreateView runs initView, so it is set by the time the first
     * list request is made.
     */
    @Inject
    UserCenterPresenter mPresenter;

    @BindView(R.id.driving_center_layout)
    CardView mCenterLayout;
    @BindView(R.id.driving_top_layout)
    FrameLayout mTopLayout;
    @BindView(R.id.driving_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.driving_driver_count_tv)
    AppCompatTextView mDriverCountTv;
    @BindView(R.id.driving_driver_count_ll)
    LinearLayoutCompat mDriverCountLl;
    @BindView(R.id.drivings_deposit_amount_ll)
    LinearLayoutCompat mDepositAmountLl;
    @BindView(R.id.drivings_deposit_amount_tv)
    AppCompatTextView mDepositAmountTv;
    @BindView(R.id.drivings_today_income_ll)
    LinearLayoutCompat mTodayIncomeLl;
    @BindView(R.id.drivings_today_income_tv)
    AppCompatTextView mTodayIncomeTv;
    private DrivingAdapter mAdapter;
    /**
     * The same instance is handed to DrivingAdapter and indexed by the click listener;
     * loadWaitList clears and refills it rather than assigning a new list.
     */
    private List<WaitListBean.ListBean> mOrders = new ArrayList<>();
    /**
     * Last wallet received, from showWallet or event 1007; while it is null, event 99999 triggers
     * a wallet load.
     */
    private MyWalletBean.WalletBean mWallet;

    @Override
    public void netDisconnection(String url) {
        // The url argument is ignored; every offline path shows the same toast.
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, Throwable throwable) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }

    /**
     * 接单
     */
    private void acceptOrder(String orderId) {
        // Offline, no request is made and the list is not refreshed; only the toast appears.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            showLoading("");
            mCompositeDisposable.add(mPresenter.acceptOrder(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        // On success the order id string is parsed to an int for the detail
                        // request, so it must be a plain decimal integer such as "42".
                        if (bean.getCode() == BaseConstant.SUCCESS) {
                            openPickPassenger(Integer.parseInt(orderId));
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                            saveLogin(false);
                            logout();
                        } else {
                            showToast(bean.getMessage());
                        }
                        // The list is reloaded whatever the result code, so the rows reflect the
                        // server state after any accept attempt.
                        hideLoading();
                        loadWaitList();
                    }, throwable -> {
                        // A failed request clears the spinner, reloads the list and shows the
                        // network toast.
                        hideLoading();
                        loadWaitList();
                        showToast(getString(R.string.common_network_unavailable));
                        throwable.printStackTrace();
                    }));
        } else {
            netDisconnection("v3/order-write/receiving");
        }
    }

    private View createEmptyView() {
        // Inflated against the RecyclerView to get its layout parameters without being attached.
        // Each call makes a fresh view, because a view can have only one parent.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
        ((AppCompatTextView) emptyView.findViewById(R.id.empty_text)).setText(R.string.empty_order_hint);

        return emptyView;
    }

    private void openPickPassenger(int orderId) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            showLoading("");
            // Takes the int id parsed in acceptOrder.
            mCompositeDisposable.add(mPresenter.getOrderDetail(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if (bean.getCode() == BaseConstant.SUCCESS) {
                            OrderListBean.ListBean orderBean = bean.getData().getInfo();

                            Intent intent = new Intent(mContext, PickPassengerActivity.class);
                            // The detail bean is passed under the "OrderBean" extra key, which the
                            // started activity has to read under the same name.
                            intent.putExtra("OrderBean", orderBean);
                            startActivity(intent);
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                            saveLogin(false);
                            logout();
                        } else {
                            showToast(bean.getMessage());
                        }
                        // Unlike acceptOrder, this leaves the list untouched; only the spinner is
                        // cleared.
                        hideLoading();
                    }, throwable -> {
                        hideLoading();
                        throwable.printStackTrace();
                    }));
        } else {
            netDisconnection("v3/order-read/order-info");
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new DrivingAdapter(mOrders);
        mAdapter.setEmptyView(R.layout.empty_view);
        mRecyclerView.setAdapter(mAdapter);
        // Adds dp_10, converted to pixels and truncated to int, above every row including the
        // first.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.dp_10)));

        mAdapter.setEmptyView(createEmptyView());
    }

    private void loadWaitList() {
        // This refresh shows no spinner and, when offline, only the toast.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            mCompositeDisposable.add(mPresenter.getWaitList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if (bean.getCode() == BaseConstant.SUCCESS) {

                            WaitListBean waitListBean = bean.getData();
                            // Only a non-null bean with a non-empty list replaces the rows. A null
                            // bean, a null list and an empty list all fall to the empty branch.
                            if (waitListBean != null && waitListBean.getList() != null && !waitListBean.getList().isEmpty()) {
                                mOrders.clear();
                                mOrders.addAll(waitListBean.getList());
                                mAdapter.setList(mOrders);
                            } else {
                                // The shared list is emptied before the adapter redraws, so the
                                // click listener cannot index a stale order.
                                mOrders.clear();
                                mAdapter.notifyDataSetChanged();
                                mAdapter.setEmptyView(createEmptyView());
                                // announce that no orders are waiting
                                EventMessage eventMessage = new EventMessage(1015);
                                EventBus.getDefault().post(eventMessage);
                            }
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                            saveLogin(false);
                            logout();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }, throwable -> {
                        // On a failed request the previous rows stay as they were and nothing is
                        // shown to the user.
                        throwable.printStackTrace();
                    }));
        } else {
            netDisconnection("v3/order-read/wait-order");
        }
    }

    /**
     * Fills the three figures from a wallet response. A success carrying a null wallet leaves both
     * the views and mWallet unchanged.
     */
    @Override
    public void showWallet(BaseBean<MyWalletBean> bean) {
        if (bean.getCode() == BaseConstant.SUCCESS) {
            MyWalletBean.WalletBean wallet = bean.getData().getWallet();
            if (wallet != null) {

                mWallet = wallet;
                // Fallbacks: a null or empty count shows "0", a zero or negative income shows
                // "00.00", and a null or empty deposit shows "00.00". A positive income such as
                // 12.5 goes through String.valueOf unpadded, giving "12.5".
                mDriverCountTv.setText(!TextUtils.isEmpty(wallet.getTodayOrderCount()) ? wallet.getTodayOrderCount() : "0");
                mTodayIncomeTv.setText(wallet.getTodayIcome() > 0 ? String.valueOf(wallet.getTodayIcome()) : "00.00");
                mDepositAmountTv.setText(!TextUtils.isEmpty(wallet.getDeposit()) ? wallet.getDeposit() : "00.00");
            }

        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
            saveLogin(false);
            logout();
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    protected void initView() {
        // The adapter must exist before loadWaitList delivers rows and before setListener attaches
        // to it.
        setupRecyclerView();

        loadWaitList();
    }

    @Override
    protected void setListener() {
        // Runs after initView because mAdapter is only created in setupRecyclerView. The clicked
        // position indexes mOrders, and the order id at that index goes to acceptOrder.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
            acceptOrder(mOrders.get(position).getOrderId())
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage eventMessage) {
        int code = eventMessage.getCode();
        switch (code) {
            case 99999: {
                // load the wallet only if none has been received yet
                if (mWallet == null) {
                    mPresenter.loadWallet();
                }
                break;
            }
            // Unlike 99999, this reloads the wallet even when one is already held.
            case 1013: {
                mPresenter.loadWallet();
                break;
            }
            case 1014:
            case 1016:
                loadWaitList();
                break;
            case 1007: {
                // The payload must be a MyWalletBean.WalletBean or null, since any other type
                // makes the cast throw. The same fallbacks as in showWallet apply.
                MyWalletBean.WalletBean wallet = (MyWalletBean.WalletBean) eventMessage.getData();
                if (wallet != null) {
                    mWallet = wallet;
                    mDriverCountTv.setText(!TextUtils.isEmpty(wallet.getTodayOrderCount()) ? wallet.getTodayOrderCount() : "0");
                    mTodayIncomeTv.setText(wallet.getTodayIcome() > 0 ? String.valueOf(wallet.getTodayIcome()) : "00.00");
                    mDepositAmountTv.setText(!TextUtils.isEmpty(wallet.getDeposit()) ? wallet.getDeposit() : "00.00");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate, before the view exists, and undone in onDestroy. Handlers that
        // touch views or mAdapter rely on onCreateView having run by the time their event arrives.
        EventBus.getDefault().register(this);
        // Must precede onCreateView, whose initView issues the first request through mPresenter.
        getAppComponent().plus(new MainModule(this)).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driving, container, false);
        ButterKnife.bind(this, view);

        // initView comes before setListener, since the listener attaches to the adapter that
        // initView creates.
        initView();

        setListener();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The list is refreshed each time the fragment becomes visible again; hiding it makes no
        // request.
        if (!hidden) {
            loadWaitList();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregistered before the presenter is torn down, so no event handler calls into it
        // afterwards.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Gives every row the same top gap, fixed in pixels by the constructor argument.
     */
    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int offset;

        private SpacingItemDecoration(int offset) {
            this.offset = offset;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,@NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the top edge is set, so the last row has no gap below it.
            outRect.top = offset;
        }
    }
}
