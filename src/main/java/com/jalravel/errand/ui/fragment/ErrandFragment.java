/*
 * Hosts the errand order pages as four swipeable tabs under a tab strip with a line indicator. Tab
 * titles come from the errand_array resource. Pages come from setupPager in the order listen,
 * pickup, distribution, cancel, so a title's index must equal its page's index. Other parts of the
 * app drive this screen through EventBus: codes 1019 to 1021 select pages 0 to 2, and code 1022
 * shows or hides the count badge on the pickup or distribution tab.
 */
package com.jalravel.errand.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalravel.common.base.BaseBean;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.R;
import com.jalravel.errand.common.base.CommonFragment;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.common.type.OrderStage;
import com.jalravel.errand.di.module.ErrandMapModule;
import com.jalravel.errand.presenter.OrderListPresenter;
import com.jalravel.errand.mvp.view.ErrandOrderListView;
import com.jalravel.errand.ui.adapter.CommonPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 跑腿
 */
public class ErrandFragment extends CommonFragment implements ErrandOrderListView {
    @Inject
    OrderListPresenter mPresenter;

    @BindView(R.id.errand_tab_layout)
    MagicIndicator mTabLayout;
    @BindView(R.id.errand_tab_view_pager2)
    ViewPager2 mViewPager2;

    /**
     * Kept so the 1022 handler can fetch the title views at indexes 1 and 2.
     */
    private CommonNavigator mNavigator;
    private CommonPagerAdapter mPagerAdapter;
    private CommonNavigatorAdapter mIndicatorAdapter;
    private List<Fragment> mFragments;
    /**
     * Replaced in setupIndicator by the resource array. getCount reads it, so the number of tabs
     * follows the array length, not the number of pages.
     */
    private List<String> mTabTitles = new ArrayList<>();

    @Override
    protected void setListener() {

    }

    private void setupIndicator() {
        // Arrays.asList gives a fixed-size list backed by the array; the titles are only read
        // after this.
        mTabTitles = Arrays.asList(getResources().getStringArray(R.array.errand_array));
        mTabLayout.setBackgroundColor(Color.WHITE);
        mNavigator = new CommonNavigator(mContext);
        mNavigator.setScrollPivotX(0.8f);
        mNavigator.setAdjustMode(true);

        mIndicatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabTitles == null ? 0 : mTabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Each tab's indicator is a fixed rounded bar, 14dp wide and 3dp high, in the same
                // colour as the selected title text.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 14.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF8800"));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Every title is wrapped in a BadgePagerTitleView, which lets the 1022 handler
                // cast the title views at indexes 1 and 2.
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setText(mTabTitles.get(index));
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.f);
                pagerTitleView.setNormalColor(Color.parseColor("#6F6F6F"));
                pagerTitleView.setSelectedColor(Color.parseColor("#FF8800"));
                // The listener captures index, so tapping title n selects page n; this relies on
                // titles and pages sharing one order.
                pagerTitleView.setOnClickListener(v -> mViewPager2.setCurrentItem(index));
                titleView.setInnerPagerTitleView(pagerTitleView);

                // only the pickup and distribution tabs carry a count badge
                if (index == 1 || index == 2) {
                    @SuppressLint("InflateParams")
                    AppCompatTextView badgeView = (AppCompatTextView) LayoutInflater.from(context).inflate(R.layout.count_badge_layout, null);
                    badgeView.setText("");
                    titleView.setBadgeView(badgeView);
                    titleView.getBadgeView().setVisibility(View.GONE);
                    titleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 5)));
                    titleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -26));
                }

                // Turned off so a badge stays visible when its tab is selected; only the 1022
                // handler hides it.
                titleView.setAutoCancelBadge(false);

                return titleView;
            }
        };

        mNavigator.setAdapter(mIndicatorAdapter);
        mTabLayout.setNavigator(mNavigator);
        ViewPagerHelper.bind(mTabLayout, mViewPager2);
    }

    private void setupPager() {
        mFragments = new ArrayList<>();
        // The order in which pages are added fixes positions 0 to 3, and the title array, the
        // badge indexes and the 1019 to 1021 handlers all assume that order.
        ErrandListenFragment listenFragment = new ErrandListenFragment();
        ErrandSubFragment pickUpFragment = ErrandSubFragment.newInstance(OrderStage.ORDER_PICKUP);
        ErrandSubFragment distributionFragment = ErrandSubFragment.newInstance(OrderStage.ORDER_DISTRIBUTION);
        ErrandSubFragment cancelFragment = ErrandSubFragment.newInstance(OrderStage.ORDER_CANCEL);

        mFragments.add(listenFragment);
        mFragments.add(pickUpFragment);
        mFragments.add(distributionFragment);
        mFragments.add(cancelFragment);

        mPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), getLifecycle(), mFragments);

        mViewPager2.setAdapter(mPagerAdapter);
        // With four pages, a limit of 4 keeps every page alive from any position, so swiping never
        // recreates a page.
        mViewPager2.setOffscreenPageLimit(4);
    }

    @Override
    protected void initView() {
        setupIndicator();

        setupPager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage eventMessage) {
        int code = eventMessage.getCode();
        // Runs on the main thread because every case changes pages or views.
        switch (code) {
            case 1019: {
                mViewPager2.setCurrentItem(0);
                break;
            }
            case 1020: {
                mViewPager2.setCurrentItem(1);
                break;
            }
            case 1021: {
                mViewPager2.setCurrentItem(2);
                break;
            }
            case 1022: {
                // update the count badge of the tab for the given order stage
                OrderStage orderStage = (OrderStage) eventMessage.getData();
                if (orderStage == OrderStage.ORDER_PICKUP) {
                    String totalCount = eventMessage.getExtra();
                    BadgePagerTitleView pagerTitleView = (BadgePagerTitleView) mNavigator.getPagerTitleView(1);
                     AppCompatTextView countBadge = (AppCompatTextView) pagerTitleView.getBadgeView();
                    if (!TextUtils.isEmpty(totalCount)) {
                        // isDigitsOnly is checked first, so parseInt only sees digit strings. "3"
                        // shows the badge with 3, "0" hides it, and "-1" or "2a" fail the digit
                        // check and hide it. A null or empty count is handled by the outer branch.
                        if (TextUtils.isDigitsOnly(totalCount) && Integer.parseInt(totalCount) > 0) {
                            countBadge.setVisibility(View.VISIBLE);
                            countBadge.setText(totalCount);
                        } else {
                            countBadge.setVisibility(View.GONE);
                            countBadge.setText("");
                        }
                    } else {
                        countBadge.setVisibility(View.GONE);
                        countBadge.setText("");
                    }
                }
                // Same rules as the pickup branch, applied to the title view at index 2.
                if (orderStage == OrderStage.ORDER_DISTRIBUTION) {
                    String totalCount = eventMessage.getExtra();
                    BadgePagerTitleView pagerTitleView = (BadgePagerTitleView) mNavigator.getPagerTitleView(2);
                    AppCompatTextView countBadge = (AppCompatTextView) pagerTitleView.getBadgeView();
                    if (!TextUtils.isEmpty(totalCount)) {
                        if (TextUtils.isDigitsOnly(totalCount) && Integer.parseInt(totalCount) > 0) {
                            countBadge.setVisibility(View.VISIBLE);
                            countBadge.setText(totalCount);
                        } else {
                            countBadge.setVisibility(View.GONE);
                            countBadge.setText("");
                        }
                    } else {
                        countBadge.setVisibility(View.GONE);
                        countBadge.setText("");
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showErrandOrderList(BaseBean<ErrandOrderListBean> bean, boolean showLoading) {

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
    public void onError(String path, Throwable throwable) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before onCreateView binds the views. The handlers touch mViewPager2 and
        // mNavigator, so they depend on the view existing when an event arrives.
        EventBus.getDefault().register(this);
        // Fills mPresenter, which onDestroy calls, so this must run before the fragment can be
        // destroyed.
        getAppComponent().plus(new ErrandMapModule(this)).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_errand, container, false);
        ButterKnife.bind(this, view);

        // initView runs right after ButterKnife.bind because both setup methods read the bound tab
        // strip and pager.
        initView();

        setListener();

        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistered before the presenter is torn down, so no event reaches this fragment
        // afterwards.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
        super.onDestroy();
    }

}
