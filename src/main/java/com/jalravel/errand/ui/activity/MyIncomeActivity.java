/*
 * Shows an income screen with a title bar, tab titles and a ViewPager2 that holds two pages:
 * INCOME and WITHDRAW. onCreate inflates the layout and binds the views. initView reads the
 * cash-flow type and order scope from the Intent, builds the tabs, and then fills the pager. The
 * order scope picks the fragment class, and the cash-flow type picks the page shown first. Tapping
 * a title selects its page, and swiping moves the indicator.
 */
package com.jalravel.errand.ui.activity;

import static com.jakewharton.rxbinding4.view.RxView.clicks;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.jalravel.errand.R;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.type.CashFlowType;
import com.jalravel.errand.common.type.OrderScope;
import com.jalravel.errand.ui.adapter.CommonPagerAdapter;
import com.jalravel.errand.ui.fragment.ErrandIncomeFragment;
import com.jalravel.errand.ui.fragment.MyIncomeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;

/**
 * 我的收入
 */
public class MyIncomeActivity extends CommonBackActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before it.
     */
    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;

    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;

    @BindView(R.id.my_income_tab_layout)
    MagicIndicator mTabLayout;

    @BindView(R.id.my_income_view_pager2)
    ViewPager2 mViewPager2;

    /**
     * Starts empty so getCount returns 0 until initIndicator replaces it; entry i must label page
     * i.
     */
    private List<String> titles = new ArrayList<>();
    private CommonNavigatorAdapter navigatorAdapter; // 分类适配器
    private CommonPagerAdapter pagerAdapter;
    private List<Fragment> fragments; // Viewpager 所关联的Fragment

    /**
     * Chooses the starting page: INCOME opens index 0 and WITHDRAW opens index 1.
     */
    private CashFlowType incomeType; // 收入类型
    /**
     * ORDER_DRIVING uses MyIncomeFragment and ORDER_ERRAND uses ErrandIncomeFragment; any other
     * value leaves the page list empty.
     */
    private OrderScope orderType; // 订单类型

    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.my_income);
        if(getIntent() != null ){
            // The caller must put a CashFlowType under "incomeType" and an OrderScope under
            // "orderType"; each value is cast on read.
            incomeType = (CashFlowType) getIntent().getSerializableExtra("incomeType");
            orderType = (OrderScope) getIntent().getSerializableExtra("orderType");
            Logger.e("----mIncomeType--=" + incomeType);
            Logger.e("----mOrderType--=" + orderType);
        } else {
            finish();
        }
        initIndicator();
        initViewPager();
    }

    /**
     * 设置分类类型
     */
    private void initIndicator() {
        // This is a fixed-size list over the resource array, read by index in getTitleView; its
        // length should be two to match the pages.
        titles = Arrays.asList(resources.getStringArray(R.array.income_type_array));
        mTabLayout.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdjustMode(true); // 让Indicator占据整个标题栏
        navigatorAdapter = new CommonNavigatorAdapter() {
            //返回显示个数
            @Override
            public int getCount() {
                // The count is null-safe; it equals the title array length, so tab and page counts
                // agree only if that array has two entries.
                return titles == null ? 0 : titles.size();
            }

            //返回标题指示器
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(titles.get(index));
                scaleTransitionPagerTitleView.setMinScale(0.8f);
                scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#6F6F6F"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF8800"));
                // The final index ties each title to its page; tapping the second title calls
                // setCurrentItem(1).
                scaleTransitionPagerTitleView.setOnClickListener(v -> {
                    //关联ViewPager,切换页面
                    mViewPager2.setCurrentItem(index);
                });
                return scaleTransitionPagerTitleView;
            }

            //返回指标
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline is a fixed 14dp wide by 3dp high, converted to pixels; its two
                // ends move at different rates as it slides between tabs.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 14));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#FF8800"));
                return linePagerIndicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        mTabLayout.setNavigator(commonNavigator);
        //关联ViewPager2的切换和指标器的切换
        ViewPagerHelper.bind(mTabLayout, mViewPager2);
    }

    /**
     * 加载页面
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        // Unlike the imprest screen, the pages get only the cash-flow type, not the order scope,
        // and both branches add INCOME before WITHDRAW.
        if(orderType == OrderScope.ORDER_DRIVING){
            fragments.add(MyIncomeFragment.newInstance(CashFlowType.INCOME));
            fragments.add(MyIncomeFragment.newInstance(CashFlowType.WITHDRAW));
        } else if(orderType == OrderScope.ORDER_ERRAND){
            fragments.add(ErrandIncomeFragment.newInstance(CashFlowType.INCOME));
            fragments.add(ErrandIncomeFragment.newInstance(CashFlowType.WITHDRAW));
        }
        // The adapter is set outside the branches, so it is always attached, holding zero pages
        // when neither scope matched.
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), this.getLifecycle(), fragments);
        mViewPager2.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither is torn down when swiping between them.
        mViewPager2.setOffscreenPageLimit(2);
        // This runs after setAdapter so the target page exists; the bound indicator then
        // highlights the matching tab.
        switch (incomeType){
            case INCOME:
                mViewPager2.setCurrentItem(0);
                break;
            case WITHDRAW:
                mViewPager2.setCurrentItem(1);
                break;
        }
    }

    /**
     * These callbacks are empty, so disconnection and error reports change nothing on this screen.
     */
    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void netDisconnection(String path) {

    }

    @Override
    public void onError(String path, Throwable throwable) {

    }

    @Override
    public void onError(String path, String msg, Boolean refresh) {

    }

    @Override
    public void onError(String path, String msg) {

    }
    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    protected void setListener() {
        // Each tap on the back arrow, delivered as an RxBinding stream, finishes the activity.
        clicks(mBackImageView).subscribe(v -> finish()).isDisposed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bind looks up views, and bind must run before initView and
        // setListener read the fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
