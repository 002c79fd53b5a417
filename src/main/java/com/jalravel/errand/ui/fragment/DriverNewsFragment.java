/*
 * Shows the signed-in driver's profile, today's wallet figures and a paged news list, and keeps
 * them current. onCreateView binds the views and then calls initView and setListener, so the
 * presenter injected in onCreate must already be there. The presenter answers through showWallet
 * and showNewsList. A refresh replaces newsList, a load-more adds to it, and a failed refresh or
 * lost network empties it. EventBus events update the avatar, name, wallet figures and location
 * label. The latest wallet and position are kept in fields so later events and the refresh text
 * can use them.
 */
package com.jalravel.errand.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.bean.PlaceMarker;
import com.jalravel.errand.common.base.CommonFragment;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.NewsListBean;
import com.jalravel.errand.common.db.bean.UserBean;
import com.jalravel.errand.di.module.NewsModule;
import com.jalravel.errand.presenter.WalletNewsPresenter;
import com.jalravel.errand.mvp.view.WalletNewsView;
import com.jalravel.errand.ui.activity.NewsDetailActivity;
import com.jalravel.errand.ui.activity.UserCenterActivity;
import com.jalravel.errand.ui.adapter.NewsAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jakewharton.rxbinding4.view.RxView;

/**
 * <p>
 * 司机资讯页：展示司机信息、钱包统计和资讯列表
 */
public class DriverNewsFragment extends CommonFragment implements WalletNewsView {
    /**
     * Injected in onCreate through NewsModule. It is used from initView onward and destroyed in
     * onDestroy.
     */
    @Inject
    WalletNewsPresenter presenter;
    @BindView(R.id.news_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private NewsAdapter adapter;
    /**
     * The adapter is built on this same list instance, and the item click handler reads it by
     * position, so it must stay in step with what the adapter shows.
     */
    private List<NewsListBean.ListBean> newsList = new ArrayList<>();
    @BindView(R.id.news_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.news_driver_avatar_im)
    CircleImageView mAvatarIm;
    @BindView(R.id.news_driver_name_tv)
    AppCompatTextView mNameTv;
    @BindView(R.id.news_driver_mobile_tv)
    AppCompatTextView mMobileTv;
    @BindView(R.id.new_user_center_iv)
    AppCompatImageView mUserCenterIv;
    @BindView(R.id.news_driver_location_tv)
    AppCompatTextView mDriverLocationTv;
    @BindView(R.id.news_refresh_tv)
    AppCompatTextView mRefreshTv;
    @BindView(R.id.news_top_layout)
    LinearLayoutCompat newsTopLayout;
    @BindView(R.id.new_driver_count_tv)
    AppCompatTextView mDriverCountTv;
    @BindView(R.id.new_driver_count_ll)
    LinearLayoutCompat mDriverCountLl;
    @BindView(R.id.news_today_income_tv)
    AppCompatTextView mTodayIncomeTv;
    @BindView(R.id.news_today_income_ll)
    LinearLayoutCompat mTodayIncomeLl;
    @BindView(R.id.news_deposit_amount_tv)
    AppCompatTextView mDepositAmountTv;
    @BindView(R.id.news_deposit_amount_ll)
    LinearLayoutCompat mDepositAmountLl;
    @BindView(R.id.news_center_layout)
    CardView newsCenterLayout;
    /**
     * Last position from an accepted PlaceMarker event. It stays null until an event arrives with
     * a position and a non-empty label, and while it is null tapping the refresh text does
     * nothing.
     */
    private LatLng location;
    /**
     * Label that goes with location. It starts as an empty string, not null.
     */
    private String locationText="";
    /**
     * Latest wallet, set by showWallet or by event 1007. Event 99999 checks it for null to decide
     * whether to reload.
     */
    private MyWalletBean.WalletBean walletBean;

    @Override
    protected void initView() {
        // Avatar, name and mobile are filled only when a current user exists; otherwise those
        // views stay as inflated.
        UserBean user = getCurrentUser();
        if (user != null) {
            Glide.with(mContext)
                    .load(user.getAvatar())
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar))
                    .into(mAvatarIm);
            mNameTv.setText(user.getName());
            mMobileTv.setText(user.getMobile());
        }
        initRecyclerView();
        // The first news load passes true, so showNewsList replaces the list instead of appending.
        // The wallet is requested separately and arrives in showWallet.
        presenter.loadNews(true);
        presenter.loadWallet();
    }

    /**
     * Must run before setListener, which attaches the click handler to the adapter created here.
     */
    private void initRecyclerView() {
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NewsAdapter(newsList);
        adapter.setEmptyView(R.layout.empty_view);
        mRecyclerView.setAdapter(adapter);
        // The dp_10 dimension is read in pixels and truncated to int. The decoration then puts
        // that gap above every item but the first.
        mRecyclerView.addItemDecoration(new SuggestedSpaceDecoration((int) getResources().getDimension(R.dimen.dp_10)));

    }

    /**
     * Inflated against mRecyclerView for its layout params but not attached. Each call makes a new
     * view.
     */
    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
    }

    @Override
    protected void setListener() {
        // Only the first tap in each 500 ms window opens UserCenterActivity, so a quick double tap
        // opens it once.
        RxView.clicks(mUserCenterIv).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> startActivity(new Intent(mContext, UserCenterActivity.class))).isDisposed();
        // Pull-down reloads from the start (true) and pull-up asks for the next page (false). The
        // flag comes back in showNewsList.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadNews(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadNews(true);
            }
        });

        // The tapped item is read from newsList by position and passed whole as the NewsBean
        // extra, so the item type must be storable as an Intent extra.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(requireContext(), NewsDetailActivity.class);
            intent.putExtra("NewsBean", newsList.get(position));
            startActivity(intent);
        });
        // Tapping does not request a new location. It shows again the label of the last stored
        // position, and only after a position has arrived.
        RxView.clicks(mRefreshTv).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(v -> {
            if (location != null) {
                mDriverLocationTv.setText(TextUtils.isEmpty(locationText) ? "" : locationText);
            }
        }).isDisposed();
    }

    @Override
    public void showWallet(BaseBean<MyWalletBean> bean) {
        // Success shows the figures. A not-logged-in code clears the login flag and logs out. Any
        // other code shows the server message. A null wallet leaves the previous figures and field
        // unchanged.
        if (bean.getCode() == BaseConstant.SUCCESS) {
            MyWalletBean.WalletBean result = bean.getData().getWallet();
            if (result != null) {
                walletBean=result;
                // An empty count shows 0. Income of zero or less and an empty deposit show 00.00.
                // For example, income 12.5 shows 12.5 and income 0 shows 00.00.
                mDriverCountTv.setText(TextUtils.isEmpty(result.getTodayOrderCount()) ? "0" : result.getTodayOrderCount());
                mTodayIncomeTv.setText(result.getTodayIcome() > 0 ? String.valueOf(result.getTodayIcome()) : "00.00");
                mDepositAmountTv.setText(TextUtils.isEmpty(result.getDeposit()) ? "00.00" : result.getDeposit());
            }
        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
            saveLogin(false);
            logout();
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void showErrandWallet(BaseBean<ErrandWallet> bean) {

    }

    @Override
    public void showNewsList(BaseBean<NewsListBean> bean, boolean isRefresh) {
        // A not-logged-in response ends the session before the list or the refresh layout is
        // touched.
        if (bean != null && bean.getCode() == BaseConstant.NOT_LOGIN) {
            saveLogin(false);
            logout();
            return;
        }
        if (isRefresh) {
            if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                if (bean.getData().getList().size() > 0) {
                    // The page-size check picks between two refresh-layout calls. With pageSize
                    // 10, a page of 10 items takes the first call and a page of 7 takes the
                    // second.
                    if (bean.getData().getList().size() >= bean.getData().getPageSize()) {
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        mSmartRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    newsList.clear();
                    newsList.addAll(bean.getData().getList());
                    adapter.setList(newsList);
                } else {
                    newsList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setEmptyView(createEmptyView());
                    mSmartRefreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                mSmartRefreshLayout.finishRefresh(false);
                newsList.clear();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(createEmptyView());
            }

        } else {
            if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                if (bean.getData().getList().size() > 0) {
                    // The current size is read before the adapter call and passed with the new
                    // page. With 10 items shown it is 10.
                    int index = newsList.size();
                    adapter.addData(index, bean.getData().getList());
                    if (bean.getData().getList().size() >= bean.getData().getPageSize()) {
                        mSmartRefreshLayout.finishLoadMore();
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

            } else {
                // A null result on load-more leaves the shown items as they are.
                mSmartRefreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void onError(String path, String message,Boolean isRefresh) {
        // A failed refresh empties the list and shows the empty view. A failed load-more keeps the
        // shown items.
        if (isRefresh) {
            newsList.clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(createEmptyView());
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, Throwable t) {

    }

    /**
     * Handles lost network the same way as onError with the refresh flag.
     */
    @Override
    public void netDisconnection(Boolean isRefresh) {
        if (isRefresh) {
            newsList.clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(createEmptyView());
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void netDisconnection(String path) {
        // The path argument is not shown. A fixed network-unavailable string is shown instead.
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        // Injection has to happen here, before onCreateView calls initView, which uses presenter.
        getAppComponent()
                .plus(new NewsModule(this))
                .inject(this);
    }

    /**
     * Runs on the main thread because each case changes views. The payload is cast by code, so
     * senders must attach a String for 1005 and 1006 and a WalletBean for 1007; any other type
     * throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage message) {
        switch (message.getCode()) {
            case 1005://修改头像
                String userAvatar = (String) message.getData();

                Glide.with(mContext).load(userAvatar).apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar)).into(mAvatarIm);
                break;
            case 1006://修改姓名
                String userName = (String) message.getData();
                mNameTv.setText(userName);
                break;
            case 1007://更新todaycount
                // Uses the same display rules as showWallet. A null payload is ignored.
                MyWalletBean.WalletBean walletBean = (MyWalletBean.WalletBean) message.getData();
                if(walletBean!=null) {
                    this.walletBean=walletBean;
                    mDriverCountTv.setText(TextUtils.isEmpty(walletBean.getTodayOrderCount()) ? "0" : walletBean.getTodayOrderCount());
                    mTodayIncomeTv.setText(walletBean.getTodayIcome() > 0 ? String.valueOf(walletBean.getTodayIcome()) : "00.00");
                    mDepositAmountTv.setText(TextUtils.isEmpty(walletBean.getDeposit()) ? "00.00" : walletBean.getDeposit());
                }
                break;
            // Code 1013 always reloads the wallet.
            case 1013:
                presenter.loadWallet();
                break;
            // Code 99999 reloads only when no wallet has been loaded or received yet.
            case 99999:
                if(this.walletBean==null) {
                    presenter.loadWallet();
                }
                break;
        }
    }
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_news, container, false);
        ButterKnife.bind(this, view);
        initView();
        setListener();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(PlaceMarker message) {
        // Events with no position or an empty label are dropped. The label is written to the view
        // only for the first accepted event. Later events only update the stored values, which are
        // shown when the refresh text is tapped.
        if (message != null && message.getPosition() != null && !TextUtils.isEmpty(message.getLabel())) {
            if (location == null) {
                mDriverLocationTv.setText(TextUtils.isEmpty(message.getLabel()) ? "" : message.getLabel());
            }
            location = message.getPosition();
            locationText=message.getLabel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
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
        // Undoes the registration from onCreate, and does it before the presenter is destroyed.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Adds spacing above every item except adapter position 0, so gaps appear only between items.
     * For example, spacing 30 gives items 1 and later a top offset of 30 px.
     */
    private static class SuggestedSpaceDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        private SuggestedSpaceDecoration(int spacing) {
            this.spacing = spacing;

        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = spacing;
            }
        }
    }
}
