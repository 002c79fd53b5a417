/*
 * Shows orders as five pages, one MyOrderFragment per DateRangeType, in a ViewPager2 under a
 * MagicIndicator tab strip. onCreate sets the layout, binds views and registers with EventBus.
 * initView then reads the starting range from the intent, loads the tab titles from a string
 * array, builds the tabs and then the pages, and opens the page for that range. The titles list is
 * shared state: the tab adapter reads it whenever it builds title views, and onAnythingEvent
 * rewrites one slot with an order count and asks the navigator to rebuild. So title slot i and
 * page i must always describe the same range.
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

import com.jakewharton.rxbinding4.view.RxView;
import com.orhanobut.logger.Logger;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.R;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.type.DateRangeType;
import com.jalravel.errand.ui.adapter.CommonPagerAdapter;
import com.jalravel.errand.ui.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends CommonBackActivity {

    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.my_order_tab_layout)
    MagicIndicator mTabLayout;
    @BindView(R.id.my_order_view_pager2)
    ViewPager2 mViewPager2;

    /**
     * Tab labels, one per page and in the same order as the fragments. initView replaces this with
     * a fixed-size list from the resource array, and onAnythingEvent overwrites slots 0 to 4, so
     * the array needs at least five entries.
     */
    private List<String> titles = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter navigatorAdapter;

    private List<Fragment> fragments;
    private CommonPagerAdapter pagerAdapter;

    /**
     * Range the screen opens on, taken from the intent extra "orderType"; initFragments switches
     * on it to pick the first visible page.
     */
    private DateRangeType orderType;


    @Override
    protected void initView() {
        mTitleTextView.setText("代驾订单");
        if (getIntent() != null) {
            orderType = (DateRangeType) getIntent().getSerializableExtra("orderType");
            Logger.e("----mOrderType--=" + orderType);
        } else {
            finish();
        }
        // Titles must be loaded before initTabs, because the navigator adapter's getCount and
        // getTitleView read this list.
        titles = Arrays.asList(resources.getStringArray(R.array.order_type_array));
        initTabs();

        initFragments();
    }

    private void initTabs() {
        mTabLayout.setBackgroundColor(Color.WHITE);
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.8f);
        // Adjust mode spreads the titles across the strip's width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, not the fragment list; a null list gives an empty
                // strip.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 14 dp line under the selected title instead of one
                // matching the text width; its colour matches the selected title colour set in
                // getTitleView.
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
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTitleView = new ScaleTransitionPagerTitleView(context);
                // The text is read from titles each time the navigator rebuilds, which is how
                // counts set in onAnythingEvent reach the screen. A count title holds the number
                // and the label separated by a newline, so it shows on two lines.
                scaleTitleView.setText(titles.get(index));
                scaleTitleView.setMinScale(0.8f);
                scaleTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                scaleTitleView.setNormalColor(Color.parseColor("#6F6F6F"));
                scaleTitleView.setSelectedColor(Color.parseColor("#FF8800"));
                // index is captured per title, so tapping title i switches the pager to page i.
                scaleTitleView.setOnClickListener(v -> mViewPager2.setCurrentItem(index));
                return scaleTitleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        mTabLayout.setNavigator(commonNavigator);
        // ties the tab indicator to the pager
        ViewPagerHelper.bind(mTabLayout, mViewPager2);
    }

    private void initFragments() {
        // The page order here sets the index mapping used by the switch below and by the title
        // slots in onAnythingEvent: TODAY 0, YESTERDAY 1, CUR_MONTH 2, UP_MONTH 3, ALL_ORDER 4.
        fragments = new ArrayList<>();
        fragments.add(MyOrderFragment.newInstance(DateRangeType.TODAY));//今天
        fragments.add(MyOrderFragment.newInstance(DateRangeType.YESTERDAY));//昨天
        fragments.add(MyOrderFragment.newInstance(DateRangeType.CUR_MONTH));//本月
        fragments.add(MyOrderFragment.newInstance(DateRangeType.UP_MONTH));//上月
        fragments.add(MyOrderFragment.newInstance(DateRangeType.ALL_ORDER));//全部
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mViewPager2.setAdapter(pagerAdapter);
        // A limit of five covers every page from any position, so all five fragments are created
        // up front and kept rather than rebuilt on swipe.
        mViewPager2.setOffscreenPageLimit(5);

        //切换到对应的条目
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
            // A range not listed leaves the pager on its default first page.
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it changes title views; only events of type 1027 are handled
     * and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage event) {
        switch (event.getCode()) {
            case 1027:
                // For this type the data carries the range whose count changed, and the extra
                // carries the count as a string.
                DateRangeType dateRangeType = (DateRangeType) event.getData();
                String numStr = event.getExtra();
                // Each branch writes only the title slot whose index matches that range's page.
                // Empty, non-digit and zero texts all become "0". A positive number is kept
                // exactly as sent, so "12" shows 12 over the label and "007" keeps its leading
                // zeros, while "000" parses to 0 and shows 0.
                if (dateRangeType == DateRangeType.TODAY) {//今天
                    if (!TextUtils.isEmpty(numStr)) {
                        // TextUtils.isDigitsOnly rejects signs and decimal points, so "-3" or
                        // "2.5" fall to the "0" branch without reaching parseInt.
                        if (TextUtils.isDigitsOnly(numStr)) {
                            if (Integer.parseInt(numStr) > 0) {
                                titles.set(0, numStr + "\n" + "今日");
                            } else {
                                titles.set(0, "0" + "\n" + "今日");
                            }
                        } else {
                            titles.set(0, "0" + "\n" + "今日");
                        }
                    } else {
                        titles.set(0, "0" + "\n" + "今日");
                    }
                } else if (dateRangeType == DateRangeType.YESTERDAY) {//昨天
                    if (!TextUtils.isEmpty(numStr)) {
                        if (TextUtils.isDigitsOnly(numStr)) {
                            if (Integer.parseInt(numStr) > 0) {
                                titles.set(1, numStr + "\n" + "昨日");
                            } else {
                                titles.set(1, "0" + "\n" + "昨日");
                            }
                        } else {
                            titles.set(1, "0" + "\n" + "昨日");
                        }
                    } else {
                        titles.set(1, "0" + "\n" + "昨日");
                    }
                } else if (dateRangeType == DateRangeType.CUR_MONTH) {//本月
                    if (!TextUtils.isEmpty(numStr)) {
                        if (TextUtils.isDigitsOnly(numStr)) {
                            if (Integer.parseInt(numStr) > 0) {
                                titles.set(2, numStr + "\n" + "当月");
                            } else {
                                titles.set(2, "0" + "\n" + "当月");
                            }
                        } else {
                            titles.set(2, "0" + "\n" + "当月");
                        }
                    } else {
                        titles.set(2, "0" + "\n" + "当月");
                    }
                } else if (dateRangeType == DateRangeType.UP_MONTH) {//上月
                    if (!TextUtils.isEmpty(numStr)) {
                        if (TextUtils.isDigitsOnly(numStr)) {
                            if (Integer.parseInt(numStr) > 0) {
                                titles.set(3, numStr + "\n" + "上月");
                            } else {
                                titles.set(3, "0" + "\n" + "上月");
                            }
                        } else {
                            titles.set(3, "0" + "\n" + "上月");
                        }
                    } else {
                        titles.set(3, "0" + "\n" + "上月");
                    }
                } else if (dateRangeType == DateRangeType.ALL_ORDER) {//全部
                    if (!TextUtils.isEmpty(numStr)) {
                        if (TextUtils.isDigitsOnly(numStr)) {
                            if (Integer.parseInt(numStr) > 0) {
                                titles.set(4, numStr + "\n" + "全部");
                            } else {
                                titles.set(4, "0" + "\n" + "全部");
                            }
                        } else {
                            titles.set(4, "0" + "\n" + "全部");
                        }
                    } else {
                        titles.set(4, "0" + "\n" + "全部");
                    }
                }
                // Rebuilds the title views from titles; without this the new count stays in the
                // list but never reaches the screen. It runs for every 1027 event, even when the
                // range matched no branch.
                commonNavigator.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * The network-loss and request-error callbacks from the base class do nothing on this screen.
     */
    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void netDisconnection(String path) {

    }

    @Override
    public void onError(String url, Throwable e) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onError(String url, String msg) {

    }

    @Override
    public void onError(String url, String msg, Boolean isRefresh) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks views up by id, and
        // binding must come before initView, which uses those views.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_order);
        // Subscribing before the pages exist means count events are received from the start;
        // onDestroy removes the subscription so the bus no longer holds this activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        this.setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void setListener() {
        // Tapping the title-bar back icon closes the screen.
        RxView.clicks(mBackImageView).subscribe(o -> MyOrderActivity.this.finish()).isDisposed();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
