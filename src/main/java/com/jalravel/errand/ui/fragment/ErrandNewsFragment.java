/*
 * Shows the current user's header (avatar, name, mobile), a paged list of news items and today's
 * wallet figures, with the data coming from an injected WalletNewsPresenter and the results arriving
 * through the WalletNewsView callbacks below. The lifecycle order matters: onCreate injects the
 * presenter, onCreateView binds the views, initView builds the list and starts the first loads,
 * and setListener then wires the taps and pull gestures. newsList is the list the adapter was
 * built on, so every list change goes through it. EventBus messages update the header and wallet
 * figures, and location events keep the latest position and address for the refresh button.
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
import com.jalravel.errand.mvp.view.WalletNewsView;
import com.jalravel.errand.presenter.WalletNewsPresenter;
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

public class ErrandNewsFragment extends CommonFragment implements WalletNewsView {

    @Inject
    WalletNewsPresenter presenter;

    /**
     * Created in initRecyclerView over newsList, so setListener must run after initView or
     * attaching the item click listener would meet a null adapter.
     */
    private NewsAdapter newsAdapter;

    @BindView(R.id.news_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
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
    @BindView(R.id.driver_errand_news_count_title_tv)
    AppCompatTextView mDriverCountTitleTv;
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
    //以下是数据
    private List<NewsListBean.ListBean> newsList = new ArrayList<>();
    /**
     * Latest position from onLocationEvent; null until the first accepted event, and while null
     * the refresh button does nothing.
     */
    private LatLng location;
    /**
     * Last wallet taken from showErrandWallet or event 1008; staying null is what makes event
     * 99999 request the wallet again.
     */
    private ErrandWallet.WalletBean wallet;
    /**
     * Label of the latest accepted location event, shown when the refresh button is tapped; starts
     * empty.
     */
    private String currentAddress = "";

    /**
     * Inflated with mRecyclerView as layout parent but not attached, so each error or empty branch
     * hands the adapter a fresh view.
     */
    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before initView because initView writes to the bound views and hands
        // mRecyclerView to the adapter.
        View view = inflater.inflate(R.layout.fragment_driver_news, container, false);
        ButterKnife.bind(this, view);
        initView();
        setListener();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Fragment onCreate runs before onCreateView, so presenter is already injected when
        // initView calls it.
        getAppComponent().plus(new NewsModule(this)).inject(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The presenter is released before the superclass call, while the fragment is still
        // intact.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    protected void initView() {
        // The header is filled only when a current user exists; otherwise the layout defaults
        // stay.
        mDriverCountTitleTv.setText(R.string.today_errand_count);
        UserBean user = getCurrentUser();
        if (user != null) {
            Glide.with(mContext)
                    .load(user.getAvatar())
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar))
                    .into(mAvatarIm);
            mNameTv.setText(user.getName());
            mMobileTv.setText(user.getMobile());
        }
        // The list must exist before the loads start, since the result handlers write to
        // newsAdapter.
        initRecyclerView();

        presenter.loadErrandNews(true);
        presenter.loadErrandWallet();
    }

    @Override
    protected void setListener() {
        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // opens UserCenterActivity once.
        RxView.clicks(mUserCenterIv)
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((v -> {
            startActivity(new Intent(mContext, UserCenterActivity.class));
        })).isDisposed();

        // One callback requests with false and the other with true; showNewsList branches on the
        // same isRefresh flag.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadErrandNews(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadErrandNews(true);
            }
        });

        // The position indexes newsList, the list the adapter was constructed on, so both must
        // stay in step.
        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(requireContext(), NewsDetailActivity.class);
            intent.putExtra("NewsBean", newsList.get(position));
            startActivity(intent);
        });
        // Copies the stored address into the label only after a location has arrived;
        // TextUtils.isEmpty is also true for null, so a null address shows as "".
        RxView.clicks(mRefreshTv).throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe((v -> {
                    if (location != null) {
                        mDriverLocationTv.setText(TextUtils.isEmpty(currentAddress) ? "" : currentAddress);
                    }
                })).isDisposed();
    }

    @Override
    public void onError(String path, String desc) {

    }

    /**
     * With refresh the list is cleared and given a new empty view; without it only the refresh
     * layout is told false, and the shown items stay.
     */
    @Override
    public void onError(String path, String desc, Boolean refresh) {
        if (refresh) {
            newsList.clear();
            newsAdapter.notifyDataSetChanged();
            newsAdapter.setEmptyView(createEmptyView());
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void showNewsList(BaseBean<NewsListBean> baseBean, boolean isRefresh) {
        // A NOT_LOGIN reply is handled before either branch: saved login is cleared, the user is
        // logged out and the list is left untouched.
        if (baseBean != null && baseBean.getCode() == BaseConstant.NOT_LOGIN) {
            saveLogin(false);
            logout();
            return;
        }

        // Refresh path: a non-empty page replaces newsList, and the page is compared with
        // pageSize; with pageSize 10, 10 items take finishRefresh() and 7 take finishRefreshWithNoMoreData(). An empty page, null data
        // or null list all clear the list and show the empty view.
        if (isRefresh) {
            if (baseBean != null) {
                if (baseBean.getData() != null && baseBean.getData().getList() != null) {
                    if (baseBean.getData().getList().size() > 0) {
                        if (baseBean.getData().getList().size() >= baseBean.getData().getPageSize()) {
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            mSmartRefreshLayout.finishRefreshWithNoMoreData();
                        }
                        newsList.clear();
                        newsList.addAll(baseBean.getData().getList());
                        newsAdapter.setList(newsList);
                    } else {
                        newsList.clear();
                        newsAdapter.notifyDataSetChanged();
                        newsAdapter.setEmptyView(createEmptyView());
                        mSmartRefreshLayout.finishRefreshWithNoMoreData();
                    }
                } else {
                    mSmartRefreshLayout.finishRefresh(false);
                    newsList.clear();
                    newsAdapter.notifyDataSetChanged();
                    newsAdapter.setEmptyView(createEmptyView());
                }
            } else {
                mSmartRefreshLayout.finishRefresh(false);
                newsList.clear();
                newsAdapter.notifyDataSetChanged();
                newsAdapter.setEmptyView(createEmptyView());
            }
        } else {
            // Append path: nothing is cleared, and a null body or null list only passes false to
            // finishLoadMore.
            if (baseBean != null) {
                if (baseBean.getData() != null && baseBean.getData().getList() != null) {
                    if (baseBean.getData().getList().size() > 0) {
                        // Size before insertion is the insert index; with 20 items shown, the next
                        // page goes in at 20.
                        int size = newsList.size();
                        newsAdapter.addData(size, baseBean.getData().getList());
                        // A full page (size at least pageSize) calls finishLoadMore(), a short page calls finishLoadMoreWithNoMoreData(),
                        // and an empty page also calls finishLoadMoreWithNoMoreData().
                        if (baseBean.getData().getList().size() >= baseBean.getData().getPageSize()) {
                            mSmartRefreshLayout.finishLoadMore();
                        } else {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mSmartRefreshLayout.finishLoadMore(false);
                }
            } else {
                mSmartRefreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void showWallet(BaseBean<MyWalletBean> baseBean) {

    }

    @Override
    public void showErrandWallet(BaseBean<ErrandWallet> baseBean) {
        // On SUCCESS, the three figures fall back when absent: an empty order count shows "0", an
        // income of zero or less shows "00.00", and an empty deposit shows "00.00"; an income of
        // 12.5 shows "12.5".
        if (baseBean.getCode() == BaseConstant.SUCCESS) {
            ErrandWallet.WalletBean wallet = baseBean.getData().getWallet();
            if (wallet != null) {
                // The local variable shadows the field, so this.wallet is needed to store it.
                this.wallet = wallet;
                mDriverCountTv.setText(!TextUtils.isEmpty(wallet.getTodayOrderCount()) ? wallet.getTodayOrderCount() : "0");
                mTodayIncomeTv.setText(wallet.getTodayIncome() > 0 ? String.valueOf(wallet.getTodayIncome()) : "00.00");
                mDepositAmountTv.setText(!TextUtils.isEmpty(wallet.getDeposit()) ? wallet.getDeposit() : "00.00");
            }
        } else if (baseBean.getCode() == BaseConstant.NOT_LOGIN) {
            saveLogin(false);
            logout();
        } else {
            showToast(baseBean.getMessage());
        }
    }

    @Override
    public void onError(String path, Throwable throwable) {

    }

    @Override
    public void netDisconnection(Boolean refresh) {
        // Same handling as onError with refresh: clear and show the empty view, or only tell the
        // refresh layout false.
        if (refresh) {
            newsList.clear();
            newsAdapter.notifyDataSetChanged();
            newsAdapter.setEmptyView(createEmptyView());
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void netDisconnection(String path) {
        // The passed path is ignored and a fixed string resource is shown.
        showToast(getString(R.string.common_network_unavailable));
    }

    // Adds a top spacing above every item except the first one
    private static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Pixel gap taken from the dp_10 dimension in initRecyclerView, with the fraction dropped
         * by the int cast.
         */
        private int spacing;

        private ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for views no longer in
            // the adapter, so those views also get the gap.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = spacing;
            }

        }
    }

    private void initRecyclerView() {

        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given the same list object as newsList, so clearing newsList and then
        // calling notifyDataSetChanged updates what is shown.
        newsAdapter = new NewsAdapter(newsList);
        newsAdapter.setEmptyView(R.layout.empty_view);
        mRecyclerView.setAdapter(newsAdapter);
        // Decorations stack, so this must be added only once per view; initRecyclerView is only
        // called from initView.
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration((int) getResources().getDimension(R.dimen.dp_10)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage event) {
        // Delivered on the main thread, so the view writes here need no thread switch. The casts
        // expect a String for 1005 and 1006 and a WalletBean for 1008; any other data type throws
        // ClassCastException.
        switch (event.getCode()) {
            case 1005:
                String avatar = (String) event.getData();
                Glide.with(mContext)
                        .load(avatar)
                        .apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar))
                        .into(mAvatarIm);
                break;
            case 1006:
                String name = (String) event.getData();
                mNameTv.setText(name);
                break;
            case 1008:
                ErrandWallet.WalletBean errandWallet = (ErrandWallet.WalletBean) event.getData();
                if (errandWallet != null) {
                    wallet = errandWallet;
                    // Same fallbacks as showErrandWallet, and the wallet field is updated so that
                    // 99999 no longer reloads.
                    mDriverCountTv.setText(!TextUtils.isEmpty(errandWallet.getTodayOrderCount()) ? errandWallet.getTodayOrderCount() : "0");
                    mTodayIncomeTv.setText(errandWallet.getTodayIncome() > 0 ? String.valueOf(errandWallet.getTodayIncome()) : "00.00");
                    mDepositAmountTv.setText(!TextUtils.isEmpty(errandWallet.getDeposit()) ? errandWallet.getDeposit() : "00.00");
                }
                break;
            case 99999:
                // 99999 requests the wallet only if none has been stored yet, while 1013, 1020 and
                // 1024 always request it.
                if (wallet == null) {
                    presenter.loadErrandWallet();
                }
                break;
            case 1013:
            case 1020:
            case 1024:
                presenter.loadErrandWallet();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(PlaceMarker marker) {
        // Markers without a position or with an empty label are ignored.
        if (marker != null && marker.getPosition() != null && !TextUtils.isEmpty(marker.getLabel())) {
            // Only the first accepted event writes the label; later ones only update the stored
            // values, which reach the screen when the refresh button is tapped.
            if (location == null) {
                mDriverLocationTv.setText(TextUtils.isEmpty(marker.getLabel()) ? "" : marker.getLabel());
            }
            location = marker.getPosition();
            currentAddress = marker.getLabel();
        }
    }
}
