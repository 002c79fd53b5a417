/*
 * Shows a money-record screen with a title bar, a row of scaling tab titles and a ViewPager2 that
 * holds four record pages: IMPREST, SUBSIDIES, FINE and REWARD. onCreate inflates the layout and
 * binds the four view fields. initView then reads the record type and order scope from the Intent,
 * builds the tabs, and then builds the pages. The order scope picks which fragment class fills the
 * pages, and the record type picks the page shown first. Tabs and pages are linked both ways:
 * tapping a title selects its page, and swiping moves the indicator.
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
import com.jalravel.errand.common.type.MoneyRecordType;
import com.jalravel.errand.common.type.OrderScope;
import com.jalravel.errand.ui.adapter.CommonPagerAdapter;
import com.jalravel.errand.ui.fragment.ErrandImprestFragment;
import com.jalravel.errand.ui.fragment.MyImprestFragment;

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
 * 我的备用金
 */
public class MyImprestActivity extends CommonBackActivity {

    /**
     * These four fields are filled by ButterKnife.bind in onCreate from the activity layout, so
     * they are null before that call.
     */
    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;

    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;

    @BindView(R.id.my_imprest_tab_layout)
    MagicIndicator mTabLayout;

    @BindView(R.id.my_imprest_view_pager2)
    ViewPager2 mViewPager2;

    /**
     * Starts empty so getCount returns 0 until initIndicator replaces it; entry i must label page
     * i built in initViewPager.
     */
    private List<String> titles = new ArrayList<>();
    private CommonNavigatorAdapter navigatorAdapter; // 分类适配器
    private CommonPagerAdapter pagerAdapter;
    /**
     * Pages in tab order, so index i is the page opened by tab i.
     */
    private List<Fragment> fragments; // Viewpager 所关联的Fragment
    /**
     * Chooses the page shown on open; for example, FINE opens index 2.
     */
    private MoneyRecordType imprestType; // 类型
    /**
     * ORDER_DRIVING fills the pager with MyImprestFragment and ORDER_ERRAND with
     * ErrandImprestFragment; any other value leaves the pager with no adapter.
     */
    private OrderScope orderType; // 订单类型

    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.imprest);
        if(getIntent() != null ){
            // Both extras are read by key and cast, so the launching code must put a
            // MoneyRecordType under "imprestType" and an OrderScope under "orderType".
            imprestType = (MoneyRecordType) getIntent().getSerializableExtra("imprestType");
            orderType = (OrderScope) getIntent().getSerializableExtra("orderType");
            Logger.e("----imprestType--=" + imprestType);
            Logger.e("----mOrderType--=" + orderType);
        } else {
            finish();
        }
        // The indicator is built first and bound to the pager, so the later setCurrentItem in
        // initViewPager also moves the tab highlight.
        initIndicator();
        initViewPager();
    }

    /**
     * 设置分类类型
     */
    private void initIndicator() {
        // Arrays.asList gives a fixed-size list over the resource array; getCount reads its size
        // and getTitleView reads its entries by index.
        titles = Arrays.asList(resources.getStringArray(R.array.imprest_type_array));
        mTabLayout.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdjustMode(true); // 让Indicator占据整个标题栏
        navigatorAdapter = new CommonNavigatorAdapter() {
            //返回显示个数
            @Override
            public int getCount() {
                // The count is null-safe; with the array loaded it equals the array length, which
                // must match the four pages or tabs and pages fall out of step.
                return titles == null ? 0 : titles.size();
            }

            //返回标题指示器
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // One title view is built per index; it shrinks to 0.8 of full size when not
                // selected and switches between the two parsed colors as pages change.
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(titles.get(index));
                scaleTransitionPagerTitleView.setMinScale(0.8f);
                scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#6F6F6F"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF8800"));
                // index is captured as final, so each title jumps to its own page; tapping the
                // third title calls setCurrentItem(2).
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
                // MODE_EXACTLY makes the underline use the fixed 14dp width rather than the title
                // width, and dip2px converts dp to pixels for this screen.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 14));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Separate start and end interpolators move the line's two ends at different rates
                // while it slides between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // This is the same color as the selected title text, so the line and label match.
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
        // Both branches add the four types in the same order, so page index maps to type the same
        // way: IMPREST 0, SUBSIDIES 1, FINE 2, REWARD 3.
        if(orderType == OrderScope.ORDER_DRIVING){
            fragments.add(MyImprestFragment.newInstance(MoneyRecordType.IMPREST,orderType));
            fragments.add(MyImprestFragment.newInstance(MoneyRecordType.SUBSIDIES,orderType));
            fragments.add(MyImprestFragment.newInstance(MoneyRecordType.FINE,orderType));
            fragments.add(MyImprestFragment.newInstance(MoneyRecordType.REWARD,orderType));
            // The activity's fragment manager and lifecycle are passed, so the pages live as
            // children of this activity.
            pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), this.getLifecycle(), fragments);
            mViewPager2.setAdapter(pagerAdapter);
            // ViewPager2 keeps pages up to 4 positions either side alive; with four pages this
            // covers all of them, so none is torn down while swiping.
            mViewPager2.setOffscreenPageLimit(4);
            // This runs after setAdapter so the target page exists; a type outside these four
            // cases leaves page 0 showing.
            switch (imprestType){
                case IMPREST:
                    mViewPager2.setCurrentItem(0);
                    break;
                case SUBSIDIES:
                    mViewPager2.setCurrentItem(1);
                    break;
                case FINE:
                    mViewPager2.setCurrentItem(2);
                    break;
                case REWARD:
                    mViewPager2.setCurrentItem(3);
                    break;
            }
        } else if(orderType == OrderScope.ORDER_ERRAND){
            // This mirrors the driving branch using the errand factory; each page again receives
            // its record type and the order scope.
            fragments.add(ErrandImprestFragment.newInstanceWithImprestType(MoneyRecordType.IMPREST,orderType));
            fragments.add(ErrandImprestFragment.newInstanceWithImprestType(MoneyRecordType.SUBSIDIES,orderType));
            fragments.add(ErrandImprestFragment.newInstanceWithImprestType(MoneyRecordType.FINE,orderType));
            fragments.add(ErrandImprestFragment.newInstanceWithImprestType(MoneyRecordType.REWARD,orderType));
            pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), this.getLifecycle(), fragments);
            mViewPager2.setAdapter(pagerAdapter);
            mViewPager2.setOffscreenPageLimit(4);
            switch (imprestType){
                case IMPREST:
                    mViewPager2.setCurrentItem(0);
                    break;
                case SUBSIDIES:
                    mViewPager2.setCurrentItem(1);
                    break;
                case FINE:
                    mViewPager2.setCurrentItem(2);
                    break;
                case REWARD:
                    mViewPager2.setCurrentItem(3);
                    break;
            }
        }
    }

    /**
     * The disconnection and error callbacks are empty here, so such reports cause no change on
     * this screen.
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
        // RxBinding turns taps on the back arrow into a stream, and each tap calls finish().
        clicks(mBackImageView).subscribe(v -> finish()).isDisposed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must exist before ButterKnife.bind looks up views, and
        // binding must finish before initView and setListener use the fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_imprest);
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
