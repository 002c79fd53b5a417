/*
 * Shows errand orders as five swipeable pages, one per date range (today, yesterday, this month,
 * last month, all), under a tab strip whose titles carry order counts. onCreate inflates the
 * layout and binds the views. initView then reads the requested date range from the intent, builds
 * the tab navigator over the titles list and the ViewPager2 over five ErrandOrderFragment
 * instances, and opens the page for that range. Count updates arrive over EventBus as code 1026
 * messages, and the handler rewrites the matching entry in titles. Tabs and pages share the same
 * position order, and the activity stays registered with EventBus from onCreate until onDestroy.
 */
package com.jalravel.errand.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.R;
import com.jalravel.errand.common.type.DateRangeType;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.ui.adapter.CommonPagerAdapter;
import com.jalravel.errand.ui.fragment.ErrandOrderFragment;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import lib.log.util.LogUtil;

/**
 * @describe: 跑腿订单
 */
public class ErrandOrderActivity extends CommonBackActivity {
    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.my_order_tab_layout)
    MagicIndicator mTabLayout;
    @BindView(R.id.my_order_view_pager2)
    ViewPager2 mViewPager2;
    /**
     * Tab labels read by the navigator adapter; entry i labels page i, so its order must match the
     * fragment order in initViewPager. It is replaced in initTabIndicator and edited in place by
     * onAnythingEvent.
     */
    private List<String> titles = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter navigatorAdapter;
    private List<Fragment> fragments;
    private CommonPagerAdapter pagerAdapter;

    /**
     * Date range passed in the intent under "orderType"; it only decides which page is shown
     * first.
     */
    private DateRangeType orderType;


    /**
     * 初始化tab layout
     */
    private void initTabIndicator() {
        // The array needs at least five entries, since getTitleView reads one per tab and the
        // event handler writes indices 0 to 4.
        titles = Arrays.asList(resources.getStringArray(R.array.order_type_array));
        mTabLayout.setBackgroundColor(Color.WHITE);
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the titles list, and is zero if the list is null.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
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
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setMinScale(0.8f);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setNormalColor(Color.parseColor("#6F6F6F"));
                titleView.setSelectedColor(Color.parseColor("#FF8800"));
                // index is captured per title view, so tapping the third tab moves the pager to
                // position 2.
                titleView.setOnClickListener(view -> {
                    mViewPager2.setCurrentItem(index);
                });
                return titleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        mTabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabLayout, mViewPager2);
    }

    private void initViewPager() {
        // 今日、昨日、当月、上月、全部
        fragments = new ArrayList<>();
        // Page positions 0 to 4 follow this add order; the switch below and the title indices in
        // onAnythingEvent both assume it.
        fragments.add(ErrandOrderFragment.newInstance(DateRangeType.TODAY));
        fragments.add(ErrandOrderFragment.newInstance(DateRangeType.YESTERDAY));
        fragments.add(ErrandOrderFragment.newInstance(DateRangeType.CUR_MONTH));
        fragments.add(ErrandOrderFragment.newInstance(DateRangeType.UP_MONTH));
        fragments.add(ErrandOrderFragment.newInstance(DateRangeType.ALL_ORDER));
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mViewPager2.setAdapter(pagerAdapter);
        // With only five pages, a limit of 5 means every page is created and kept, not just the
        // current one and its neighbours.
        mViewPager2.setOffscreenPageLimit(5);

        // Maps the date range to the position its fragment was added at, for example CUR_MONTH
        // opens page 2. It runs after setAdapter so that the position exists.
        switch (orderType) {
            case TODAY:
                mViewPager2.setCurrentItem(0);
                break;
            case YESTERDAY:
                mViewPager2.setCurrentItem(1);
                break;
            case CUR_MONTH:
                mViewPager2.setCurrentItem(2);
                break;
            case UP_MONTH:
                mViewPager2.setCurrentItem(3);
                break;
            case ALL_ORDER:
                mViewPager2.setCurrentItem(4);
                break;
        }


    }

    @Override
    protected void initView() {
        mTitleTextView.setText("跑腿订单");
        if (getIntent() != null) {
            // Cast from the serialized extra, so the caller must put a DateRangeType under this
            // key.
            orderType = (DateRangeType) getIntent().getSerializableExtra("orderType");
            LogUtil.log("----mOrderType--=" + orderType);
        } else {
            finish();
        }
        // Tabs are built before pages, and both read fields set above.
        initTabIndicator();
        initViewPager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage eventMessage) {
        // 1026: order count of a date range changed
        if (eventMessage.getCode() == 1026) {
            DateRangeType dateRangeType = (DateRangeType) eventMessage.getData();
            // data names the date range and the extra holds its count as a String.
            String size = eventMessage.getExtra();

            // Only an all-digit count above zero is shown as is. For example, "12" for YESTERDAY
            // gives "12\n昨日", while "0", "-3", an empty string or null all give "0\n昨日". The
            // newline puts the count above the range name.
            if (dateRangeType == DateRangeType.TODAY) {
                if (!TextUtils.isEmpty(size)) {
                    if (TextUtils.isDigitsOnly(size) && Integer.parseInt(size) > 0) {
                        titles.set(0, size + "\n今日");
                    } else {
                        titles.set(0, "0\n今日");
                    }
                } else {
                    titles.set(0, "0\n今日");
                }

            } else if (dateRangeType == DateRangeType.YESTERDAY) {
                if (!TextUtils.isEmpty(size)) {
                    if (TextUtils.isDigitsOnly(size) && Integer.parseInt(size) > 0) {
                        titles.set(1, size + "\n昨日");
                    } else {
                        titles.set(1, "0\n昨日");
                    }
                } else {
                    titles.set(1, "0\n昨日");
                }
            } else if (dateRangeType == DateRangeType.CUR_MONTH) {
                if (!TextUtils.isEmpty(size)) {
                    if (TextUtils.isDigitsOnly(size) && Integer.parseInt(size) > 0) {
                        titles.set(2, size + "\n当月");
                    } else {
                        titles.set(2, "0\n当月");
                    }
                } else {
                    titles.set(2, "0\n当月");
                }
            } else if (dateRangeType == DateRangeType.UP_MONTH) {
                if (!TextUtils.isEmpty(size)) {
                    if (TextUtils.isDigitsOnly(size) && Integer.parseInt(size) > 0) {
                        titles.set(3, size + "\n上月");
                    } else {
                        titles.set(3, "0\n上月");
                    }
                } else {
                    titles.set(3, "0\n上月");
                }
            } else if (dateRangeType == DateRangeType.ALL_ORDER) {
                if (!TextUtils.isEmpty(size)) {
                    if (TextUtils.isDigitsOnly(size) && Integer.parseInt(size) > 0) {
                        titles.set(4, size + "\n全部");
                    } else {
                        titles.set(4, "0\n全部");
                    }
                } else {
                    titles.set(4, "0\n全部");
                }
            }
            // Reached after every branch, and also when the date range matches none of them.
            commonNavigator.notifyDataSetChanged();
        }
    }

    /**
     * The network and error callbacks required by the base class are empty, so such failures get
     * no reaction in this screen.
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
    public void onError(Throwable throwable) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Registered before the views are set up, while the handler reads titles and
        // commonNavigator, which initView assigns right after.
        EventBus.getDefault().register(this);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout, and precede initView and setListener, which use them.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void setListener() {
        RxView.clicks(mBackImageView).subscribe(o -> {
            // The subscriber closes the screen.
            finish();
        }).isDisposed();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing the register in onCreate, so EventBus stops
        // delivering to this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
