/*
 * Runs the home screen for a user who can take two kinds of work, driving orders and errand
 * orders, shown as two MagicIndicator tabs over one fragment container. A tab click or an EventBus
 * event picks a fragment through switchFragment and sets the start and end controls from that
 * role's stored work status. The start and end controls call the presenter; on success they flip
 * that status, swap the controls and play a sound. selectedTab, inOrderCenter, currentFragment and
 * the label of the create-order view are shared state that every path reads and writes. onCreate
 * must bind views, register for events and inject the presenter before initView and setListener
 * run, and onDestroy undoes this setup.
 */
package com.jalravel.errand.ui.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.app.DriverApp;
import com.jalravel.errand.core.util.AppUtils;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.support.util.SoundPlayer;
import com.jalravel.errand.core.util.AppComponentHolder;
import com.jalravel.errand.common.base.CommonActivity;
import com.jalravel.errand.common.bean.BDataBean;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.BaseDataBean;
import com.jalravel.errand.di.module.MainModule;
import com.jalravel.errand.location.LocationHelper;
import com.jalravel.errand.location.NotificationChannelHelper;
import com.jalravel.errand.location.TraceManager;
import com.jalravel.errand.mvp.view.MyWalletView;
import com.jalravel.errand.presenter.UserCenterPresenter;
import com.jalravel.errand.ui.fragment.DriverNewsFragment;
import com.jalravel.errand.ui.fragment.DrivingFragment;
import com.jalravel.errand.ui.fragment.ErrandFragment;
import com.jalravel.errand.ui.fragment.ErrandNewsFragment;
import com.jalravel.errand.ui.fragment.PermissionDeniedFragment;
import com.jalravel.errand.ui.service.LocationService;

import lib.log.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding4.view.RxView;
import com.lxj.xpopup.XPopup;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import com.kulong.keeplive.KeepLive;
import com.kulong.keeplive.config.ForegroundNotification;

/**
 * Description:首页
 *
 */
public class MainActivity extends CommonActivity implements MyWalletView {

    /**
     * Injected in onCreate through getAppComponent().plus(new MainModule(this)); it must be set
     * before initView, because setupTabs can fire its requests.
     */
    @Inject
    UserCenterPresenter presenter;
    /**
     * Shown and hidden together with mStartOrderLl; both are visible only while the selected role
     * is on duty.
     */
    @BindView(R.id.main_start_order_animation_ll)
    LinearLayoutCompat mStartOrderAnimationLl;
    /**
     * Its label also acts as state for the click handler in setListener: manual_create_order for
     * the driving role, order_center or back_home for the errand role.
     */
    @BindView(R.id.main_create_order_or_order_center_home_tv)
    AppCompatTextView mCreateOrderOrOrderCenterHomeTv;
    /**
     * Visible only when the selected role has permission and its work status is 0; it is gone
     * whenever the on-duty bar shows.
     */
    @BindView(R.id.main_start_order_button)
    AppCompatButton mStartOrderButton;
    /**
     * A click ends work for whichever role the selected tab title names.
     */
    @BindView(R.id.main_end_order_tv)
    AppCompatTextView mEndOrderTv;
    @BindView(R.id.main_start_order_ll)
    LinearLayoutCompat mStartOrderLl;
    //---------magic indicator----------
    @BindView(R.id.main_tabs)
    MagicIndicator mTabs;

    /**
     * setupTabs fills this once, driving title first and errand title second; events 1014 and 1019
     * rely on indices 0 and 1, while other branches match titles by text.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * True pairs with ErrandNewsFragment and the order_center label; false pairs with
     * ErrandFragment and the back_home label. It starts true and is set false when the errand tab
     * is the default or event 1019 reports on-duty.
     */
    private boolean inOrderCenter = true;

    /**
     * Each page fragment is created lazily by its show method and then reused, so switching hides
     * and shows the same instance.
     */
    private Fragment driverNewsFragment;
    private Fragment drivingFragment;
    private Fragment errandFragment;
    private Fragment errandNewsFragment;
    private Fragment permissionDeniedFragment;
    /**
     * The fragment now visible in main_nav_host_fragment; switchFragment uses it to skip a repeat
     * switch and to hide the old page.
     */
    private Fragment currentFragment;
    /**
     * Set true in onServiceConnected and false on disconnect or on unbind.
     */
    private boolean locationServiceBound = false;
    /**
     * No ViewPager is used, so this helper moves the indicator only when handlePageSelected is
     * called from title clicks and events.
     */
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    /**
     * Index into tabTitles; it starts at 0, so the driving tab is selected when the screen opens.
     */
    private int selectedTab = 0;
    /**
     * Created in initForegroundNotification during onCreate; onDestroy stops it, so it must exist
     * before any destroy.
     */
    private LocationHelper locationHelper;
    // 音效播放器
    private SoundPlayer soundPlayer;

    /**
     * Asks for background location at runtime through XXPermissions; both callbacks are empty, so
     * this screen does nothing different on grant or denial.
     */
    private void requestBackgroundLocationPermission() {
        // 请求后台定位权限
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_BACKGROUND_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean flag) {

                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean flag) {

                    }
                });
    }

    /**
     * 检测位置服务
     */
    private void checkLocationService() {
        // Logs the same check that the if below makes again.
        LogUtil.log("------AppUtil-------" + AppUtils.isLocationServiceEnabled(mContext));
        if (!AppUtils.isLocationServiceEnabled(mContext)) {
            // Outside touches cannot dismiss the popup but the back key can; it is destroyed on
            // dismiss, so each resume builds a fresh one.
            new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .autoDismiss(true)
                    .dismissOnBackPressed(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onCreated(BasePopupView popupView) {
                            // The cast holds because asConfirm builds a ConfirmPopupView; only the
                            // confirm text colour changes.
                            TextView okTv = ((ConfirmPopupView) popupView).getConfirmTextView();
                            okTv.setTextColor(Color.parseColor("#FF7D00"));
                        }
                    })
                    .asConfirm(getString(R.string.prompt_message),
                            getString(R.string.location_service_un_open),
                            getString(R.string.navigation_cancel),
                            getString(R.string.confirm),
                            () -> {
                                // Confirm opens the system location settings; when the user comes
                                // back, onResume runs this check again.
                                AppUtils.openLocationSettings(mContext);
                            }, null, true)
                    .show();
        }
    }

    /**
     * 结束跑腿工作
     */
    private void endErrandWork() {
        // The network is checked first; offline, nothing is sent and netDisconnection only shows a
        // toast.
        if (NetworkUtils.isNetworkAvailable(mContext)){
            // The request runs on the io scheduler and its result is handled on the main thread,
            // where the views are changed; the disposable goes into mCompositeDisposable.
            mCompositeDisposable.add(presenter.stopErrandWork()
                    .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                    .subscribe(bean -> {
                        // Success hides the on-duty bar, shows the start button, switches to the
                        // errand news page, stores errand status 0 and plays the stop sound.
                        if (bean.getCode() == BaseConstant.SUCCESS) {
                            mStartOrderLl.setVisibility(View.GONE);
                            mStartOrderAnimationLl.setVisibility(View.GONE);
                            mStartOrderButton.setVisibility(View.VISIBLE);
                            showErrandNewsFragment();
                            setErrandWorkStatus(0);
                            playStopOrderSound();
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                            // The login flag is cleared before logout on every NOT_LOGIN branch in
                            // this class.
                            setLogin(false);
                            logout();
                        } else if (bean.getCode() == -1) {

                            // Code -1 shows the server message in a confirm dialog and leaves the
                            // work status and controls as they were.
                            new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                                    .dismissOnTouchOutside(false)
                                    .autoDismiss(true)
                                    .dismissOnBackPressed(true)
                                    .setPopupCallback(new MainActivityOrangeConfirmDialogListener(this))
                                    .asConfirm(getString(R.string.prompt_message),
                                            bean.getMessage(),
                                            getString(R.string.navigation_cancel),
                                            getString(R.string.confirm), () -> {
                                                // inOrderCenter is read when confirm is tapped, not
                                                // when the request was sent, so the errand page
                                                // matches the current choice.
                                                if (inOrderCenter) {
                                                    showErrandNewsFragment();
                                                } else {
                                                    showErrandFragment();
                                                }
                                            }, null, true)
                                    .show();
                        } else {
                            // Any other code only shows the message; a thrown error is printed and
                            // the UI is left unchanged.
                            showToast(bean.getMessage());
                        }

                    }, Throwable::printStackTrace)
            );
        }else {
            // The path string is passed to netDisconnection(String), which ignores it.
            netDisconnection("ptv1/account-write/off-work");
        }

    }

    /**
     * 开启跑腿工作
     */
    private void startErrandWork() {
        if (NetworkUtils.isNetworkAvailable(mContext)){
            mCompositeDisposable.add(presenter.startErrandWork()
                    .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                    .subscribe(bean -> {
                        // Success shows the on-duty bar and stores errand status 1.
                        if (bean.getCode() == BaseConstant.SUCCESS) {
                            mStartOrderLl.setVisibility(View.VISIBLE);
                            mStartOrderAnimationLl.setVisibility(View.VISIBLE);
                            mStartOrderButton.setVisibility(View.GONE);
                            // The label names the other errand page: order_center while the news
                            // page is shown, back_home while ErrandFragment is shown.
                            if (inOrderCenter) {
                                mCreateOrderOrOrderCenterHomeTv.setText(R.string.order_center);
                            } else {
                                mCreateOrderOrOrderCenterHomeTv.setText(R.string.back_home);
                            }
                            setErrandWorkStatus(1);
                            playStartOrderSound();
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                            setLogin(false);
                            logout();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }, Throwable::printStackTrace));
        }else {
            netDisconnection("ptv1/account-write/start-work");
        }
    }

    /**
     * 结束接代驾工作
     */
    private void endDrivingWork() {

        // Mirrors endErrandWork through cancelSignOrder, but success always lands on
        // DriverNewsFragment and stores driving status 0.
        if (NetworkUtils.isNetworkAvailable(mContext)){
            mCompositeDisposable.add(presenter.cancelSignOrder()
                    .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                    .subscribe(bean -> {
                        if (bean.getCode() == BaseConstant.SUCCESS) {
                            mStartOrderLl.setVisibility(View.GONE);
                            mStartOrderAnimationLl.setVisibility(View.GONE);
                            mStartOrderButton.setVisibility(View.VISIBLE);
                            showDriverNewsFragment();
                            setWorkStatus(0);
                            playStopOrderSound();
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                            setLogin(false);
                            logout();
                        } else if (bean.getCode() == -1) {
                            // Code -1 shows the server message; confirm returns to DrivingFragment
                            // without changing the status.
                            new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                                    .dismissOnTouchOutside(false)
                                    .autoDismiss(true)
                                    .dismissOnBackPressed(true)
                                    .setPopupCallback(new MainActivityOrangeConfirmListener(this))
                                    .asConfirm(getString(R.string.prompt_message),
                                            bean.getMessage(),
                                            getString(R.string.navigation_cancel),
                                            getString(R.string.confirm), () -> {
                                                showDrivingFragment();
                                            }, null, true)
                                    .show();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }, Throwable::printStackTrace));
        }else {
            netDisconnection("v3/account-write/off-work");
        }
    }

    /**
     * 开启接代驾工作
     */
    private void startDrivingWork() {
        if (NetworkUtils.isNetworkAvailable(mContext)){
            // Mirrors startErrandWork through signOrder; success always sets the
            // manual_create_order label and driving status 1.
            mCompositeDisposable.add(presenter.signOrder()
                    .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                    .subscribe(bean -> {
                        if (bean.getCode() == BaseConstant.SUCCESS) {
                            mStartOrderLl.setVisibility(View.VISIBLE);
                            mStartOrderAnimationLl.setVisibility(View.VISIBLE);
                            mStartOrderButton.setVisibility(View.GONE);
                            mCreateOrderOrOrderCenterHomeTv.setText(R.string.manual_create_order);
                            setWorkStatus(1);
                            playStartOrderSound();
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                            setLogin(false);
                            logout();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }, Throwable::printStackTrace));
        }else {
            netDisconnection("v3/account-write/start-work");
        }

    }

    /**
     * Sound ids 1 and 2 loaded here are the keys that playStartOrderSound and playStopOrderSound
     * pass to play; onDestroy releases the player.
     */
    private void initSounds() {
        // 初始化音效播放器
        soundPlayer = new SoundPlayer(getApplication(), 3);
        soundPlayer.load(1, R.raw.start_order);
        soundPlayer.load(2, R.raw.stop_order);
    }

    /**
     * Unlike the work methods, this returns quietly when offline, with no toast. It runs from
     * onCreate and again on event 99999.
     */
    private void loadAppSettings() {
        if (NetworkUtils.isNetworkAvailable(mContext)){
            mCompositeDisposable.add(presenter.getBData()
                    .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                    .subscribe(bean -> {
                        if (bean.getCode() == BaseConstant.SUCCESS) {
                            // On success the data and its setting are read without null checks.
                            BDataBean.SettingBean setting = bean.getData().getSetting();

                            BaseDataBean baseDataBean = new BaseDataBean();
                            // Every load uses id 1, so the same row key is written each time, with
                            // four fields copied from the server setting.
                            baseDataBean.setId(1L);
                            baseDataBean.setAboutUrl(setting.getAboutUrl());
                            baseDataBean.setServiceTel(setting.getServiceTel());
                            baseDataBean.setUserAgreementUrl(setting.getRegiterAgreementUrl());
                            baseDataBean.setWxAppId(setting.getWxAppid());

                            // The insert runs in a consumer observed on the main thread, so it
                            // executes on the main thread.
                            AppDatabase.getInstance(mContext)
                                    .baseDataDao()
                                    .insert(baseDataBean);
                            //重新初始化微信
                            AppComponentHolder.getInstance().initWxApi(mContext.getApplicationContext(), setting.getWxAppid());
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                            setLogin(false);
                            logout();
                        }
                    }, Throwable::printStackTrace));
        }
    }

    /**
     * Starts KeepLive in ROGUE mode on the application instance with a notification built from
     * string resources; a click on that notification only logs, and null is passed as the last
     * argument.
     */
    private void initKeepAlive() {
        ForegroundNotification foregroundNotification = new ForegroundNotification(getString(R.string.driver_app_name),
                getString(R.string.process_guard),
                R.drawable.ic_launcher, (context, intent) -> {
            LogUtil.log("-KeepLive-foregroundNotificationClick--");
        });
        //开启保活机制
        KeepLive.startWork(DriverApp.getInstance(), KeepLive.RunMode.ROGUE, foregroundNotification, null);
    }

    private void initForegroundNotification() {

        // Uses the application context; onDestroy later calls disableForeground and stop on this
        // helper.
        locationHelper = new LocationHelper(getApplicationContext());

        //开启前台服务持久保活
        Notification notification;
        // From API 26 a notification needs a channel, so NotificationChannelHelper builds it;
        // older versions use the plain builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationChannelHelper(this)
                    .buildNotification(getString(R.string.driver_app_name), getString(R.string.background_location))
                    .build();
        } else {
            //兼容8.0以下版本
            Notification.Builder builder = new Notification.Builder(mContext);

            // A tap on the notification opens MainActivity.
            Intent nfIntent = new Intent(mContext, MainActivity.class);
            // Request code and flags are 0; with sound set to null and a vibration pattern holding
            // only one 0 ms wait, the notification plays no tone and has no vibration segment.
            builder.setContentIntent(PendingIntent.getActivity(mContext, 0, nfIntent, 0))
                    .setContentTitle(getString(R.string.driver_app_name))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(getString(R.string.background_location))
                    .setVibrate(new long[]{0L})
                    .setSound(null)
                    .setWhen(System.currentTimeMillis());

            notification = builder.build();
        }

        // The helper is started first and then made foreground with this notification; onDestroy
        // reverses it, disabling the foreground before stopping.
        locationHelper.start();
        // 开启前台服务，通知栏消息
        locationHelper.enableForeground(12345, notification);

    }

    /**
     * 初始化magicindicator
     */
    private void setupTabs() {

        // Titles are added before the flag check, so the list is filled even on the logout path;
        // setupTabs runs only once, from initView.
        tabTitles.add("接代驾");
        tabTitles.add("接跑腿");

        //用户都没有可以接的工单，则直接跳转到登录页面，去选择工单
        if (getDriverFlag() == 0 && getRiderFlag() == 0) {
            logout();
            return;
        }
        mTabs.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdjustMode(true);
        //设置适配器

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Guards a null list, though the field is set where it is declared.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed 14 dp width instead of the title width; the line is
                // 3 dp high with 3 dp corners, accelerating at its start edge and decelerating
                // with factor 2 at its end edge.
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
            public IPagerTitleView getTitleView(Context context, int i) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // i is fixed when each title view is created, so the click lambda below always
                // refers to that title.
                simplePagerTitleView.setText(tabTitles.get(i));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                simplePagerTitleView.setNormalColor(Color.parseColor("#6F6F6F"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF8800"));
                // The indicator moves first; selectedTab is then updated, and both the fragment
                // and the controls are chosen from the title text and that role's flag.
                simplePagerTitleView.setOnClickListener(v -> {
                    LogUtil.log("-------index---=" + i);
                    indicatorHelper.handlePageSelected(i);
                    selectedTab = i;
                    // Flag 1 shows DrivingFragment with controls from the driving status; any
                    // other flag value shows the no-permission page.
                    if (tabTitles.get(i).equals("接代驾")) {
                        //是否有接代驾权限，没有则显示无权限页面
                        if (getDriverFlag() == 1) {
                            showDrivingFragment();
                            if (getWorkStatus() == 0) {

                                mStartOrderLl.setVisibility(View.GONE);
                                mStartOrderAnimationLl.setVisibility(View.GONE);
                                mStartOrderButton.setVisibility(View.VISIBLE);
                            } else {
                                mStartOrderLl.setVisibility(View.VISIBLE);
                                mStartOrderAnimationLl.setVisibility(View.VISIBLE);
                                mStartOrderButton.setVisibility(View.GONE);
                                mCreateOrderOrOrderCenterHomeTv.setText(R.string.manual_create_order);
                            }

                        } else {
                            // All three controls are hidden, so a role without permission has no
                            // start or end action.
                            mStartOrderLl.setVisibility(View.GONE);
                            mStartOrderAnimationLl.setVisibility(View.GONE);
                            mStartOrderButton.setVisibility(View.GONE);
                            showPermissionDeniedFragment();
                        }

                    } else if (tabTitles.get(i).equals("接跑腿")) {
                        //是否有接跑腿权限，没有则显示无权限页面
                        if (getRiderFlag() == 1) {
                            // Brings back whichever errand page inOrderCenter last recorded.
                            if (inOrderCenter) {
                                showErrandNewsFragment();
                            } else {
                                showErrandFragment();
                            }
                            if (getErrandWorkStatus() == 0) {
                                mStartOrderLl.setVisibility(View.GONE);
                                mStartOrderAnimationLl.setVisibility(View.GONE);
                                mStartOrderButton.setVisibility(View.VISIBLE);
                            } else {
                                mStartOrderLl.setVisibility(View.VISIBLE);
                                mStartOrderAnimationLl.setVisibility(View.VISIBLE);
                                mStartOrderButton.setVisibility(View.GONE);
                                // As in startErrandWork, the label names the errand page that is
                                // not shown.
                                if (inOrderCenter) {
                                    mCreateOrderOrOrderCenterHomeTv.setText(R.string.order_center);
                                } else {
                                    mCreateOrderOrOrderCenterHomeTv.setText(R.string.back_home);
                                }
                            }

                        } else {
                            mStartOrderLl.setVisibility(View.GONE);
                            mStartOrderAnimationLl.setVisibility(View.GONE);
                            mStartOrderButton.setVisibility(View.GONE);
                            showPermissionDeniedFragment();
                        }
                    }

                });
                return simplePagerTitleView;
            }


        });
        // The navigator must be set before the helper attaches, since the helper drives it.
        mTabs.setNavigator(commonNavigator);

        indicatorHelper.attachMagicIndicator(mTabs);
        //默认接代驾
        if (tabTitles.get(selectedTab).equals("接代驾")) {
            if (getDriverFlag() == 1) {
                showDrivingFragment();
                // Both roles are refreshed because each keeps its own status; each refresh changes
                // the controls only when its own tab is selected, and with both titles added the
                // size check holds.
                refreshDrivingWorkStatus();
                if (tabTitles.size() > 1) {
                    refreshErrandWorkStatus();
                }
            } else {
                //隐藏开始结束工单按钮
                mStartOrderButton.setVisibility(View.GONE);
                //无权限
                showPermissionDeniedFragment();

            }
        } else if (tabTitles.get(selectedTab).equals("接跑腿")) {
            if (getRiderFlag() == 1) {
                // Forces ErrandFragment, so the on-duty label below resolves to back_home.
                inOrderCenter = false;
                showErrandFragment();
                refreshErrandWorkStatus();
                if (tabTitles.size() > 1) {
                    refreshDrivingWorkStatus();
                }

                if (getErrandWorkStatus() == 0) {
                    mStartOrderLl.setVisibility(View.GONE);
                    mStartOrderAnimationLl.setVisibility(View.GONE);
                    mStartOrderButton.setVisibility(View.VISIBLE);
                } else {
                    mStartOrderLl.setVisibility(View.VISIBLE);
                    mStartOrderAnimationLl.setVisibility(View.VISIBLE);
                    mStartOrderButton.setVisibility(View.GONE);
                    if (inOrderCenter) {
                        mCreateOrderOrOrderCenterHomeTv.setText(R.string.order_center);
                    } else {
                        mCreateOrderOrOrderCenterHomeTv.setText(R.string.back_home);
                    }
                }

            } else {
                //隐藏开始结束工单按钮
                mStartOrderButton.setVisibility(View.GONE);
                //无权限
                showPermissionDeniedFragment();
            }
        }

    }

    /**
     * The null check covers calls made before initSounds has run.
     */
    private void playStartOrderSound() {
        if (soundPlayer != null) {
            soundPlayer.play(1, 0);
        }

    }

    private void playStopOrderSound() {
        if (soundPlayer != null) {
            soundPlayer.play(2, 0);
        }
    }

    /**
     * 注册信鸽推送
     */
    private void registerPush() {
        // Runs from initView and again on event 99999 when no token exists yet; after registering,
        // it binds the account alias.
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogUtil.log("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                //没有网络链接
                if (errCode == 10100) {
                    showToast(R.string.common_network_unavailable);
                } else {
                    // Codes other than 10100 show the raw code and message to the user.
                    showToast("注册失败，错误码：" + errCode + ",错误信息：" + msg);
                }

            }

            @Override
            public void onSuccess(Object data, int flag) {
                LogUtil.log("TPush", "注册成功，设备token为：" + data);
                LogUtil.log("TPush", "注册成功，设备flag为：" + flag);
                LogUtil.log("TPush", "注册成功，getPushAlias=：" + getAlias());
                // Binds the alias from getAlias() using the application context; success and
                // failure are only logged, and a failure is not retried.
                XGPushManager.bindAccount(getApplicationContext(), getAlias(),
                        new XGIOperateCallback() {
                            @Override
                            public void onSuccess(Object data, int flag) {
                                LogUtil.log("TPush", "bindAccount-onSuccess=，o：" + data.toString());
                                LogUtil.log("TPush", "bindAccount-onSuccess=，i：" + flag);
                            }

                            @Override
                            public void onFail(Object data, int errCode, String msg) {
                                LogUtil.log("TPush", "bindAccount-onFail=，i：" + errCode);
                                LogUtil.log("TPush", "bindAccount-onFail=，s：" + msg);
                            }

                        });
            }
        });
    }

    /**
     * 刷新跑腿工作状态
     */
    private void refreshErrandWorkStatus() {
        // The server is queried only when the launching intent carries requestUserInfo set to
        // true; otherwise the stored errand status drives the controls.
        LogUtil.log("---e-getWorkStatus-----" + getErrandWorkStatus());
        if (getIntent() != null && getIntent().getBooleanExtra("requestUserInfo", false)) {

            if (NetworkUtils.isNetworkAvailable(mContext)){
                mCompositeDisposable.add(presenter.getUserInfo()
                        .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                        .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                        .subscribe(bean -> {
                            // The status is stored whatever tab is open, but the controls change
                            // only if the errand tab is still selected when the reply arrives.
                            if (bean.getCode() == BaseConstant.SUCCESS) {
                                LogUtil.log("--e--getWorkStatus---2--" + bean.getData().getInfo().getWorkStatus());
                                setErrandWorkStatus(bean.getData().getInfo().getWorkStatus());
                                if (tabTitles.get(selectedTab).equals("接跑腿")) {
                                    if (getErrandWorkStatus() == 0) {
                                        mStartOrderLl.setVisibility(View.GONE);
                                        mStartOrderAnimationLl.setVisibility(View.GONE);
                                        mStartOrderButton.setVisibility(View.VISIBLE);
                                    } else {
                                        mStartOrderLl.setVisibility(View.VISIBLE);
                                        mStartOrderAnimationLl.setVisibility(View.VISIBLE);
                                        mStartOrderButton.setVisibility(View.GONE);
                                        if (inOrderCenter) {
                                            mCreateOrderOrOrderCenterHomeTv.setText(R.string.order_center);
                                        } else {
                                            mCreateOrderOrOrderCenterHomeTv.setText(R.string.back_home);
                                        }
                                    }

                                }
                            } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                                setLogin(false);
                                logout();
                            }
                        }, Throwable::printStackTrace));
            }else {
                // Offline, the stored status and the controls stay as they were and only a toast
                // shows.
                netDisconnection("ptv1/account/info");
            }

        } else {
            if (tabTitles.get(selectedTab).equals("接跑腿")) {
                if (getErrandWorkStatus() == 0) {
                    mStartOrderLl.setVisibility(View.GONE);
                    mStartOrderAnimationLl.setVisibility(View.GONE);
                    mStartOrderButton.setVisibility(View.VISIBLE);
                } else {
                    mStartOrderLl.setVisibility(View.VISIBLE);
                    mStartOrderAnimationLl.setVisibility(View.VISIBLE);
                    mStartOrderButton.setVisibility(View.GONE);
                    if (inOrderCenter) {
                        mCreateOrderOrOrderCenterHomeTv.setText(R.string.order_center);
                    } else {
                        mCreateOrderOrOrderCenterHomeTv.setText(R.string.back_home);
                    }
                }

            }
        }
    }

    /**
     * 刷新代驾工作状态
     */
    private void refreshDrivingWorkStatus() {
        // Same flow as refreshErrandWorkStatus but for the driving role, using getUserDetail and
        // setWorkStatus.
        LogUtil.log("----getWorkStatus-----" + getWorkStatus());
        if (getIntent() != null && getIntent().getBooleanExtra("requestUserInfo", false)) {
            if (NetworkUtils.isNetworkAvailable(mContext)){
                mCompositeDisposable.add(presenter.getUserDetail()
                        .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                        .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                        .subscribe(bean -> {
                            if (bean.getCode() == BaseConstant.SUCCESS) {
                                LogUtil.log("----getWorkStatus---2--" + bean.getData().getInfo().getWorkStatus());
                                setWorkStatus(bean.getData().getInfo().getWorkStatus());
                                if (tabTitles.get(selectedTab).equals("接代驾")) {
                                    if (getWorkStatus() == 0) {

                                        mStartOrderLl.setVisibility(View.GONE);
                                        mStartOrderAnimationLl.setVisibility(View.GONE);
                                        mStartOrderButton.setVisibility(View.VISIBLE);
                                    } else {
                                        mStartOrderLl.setVisibility(View.VISIBLE);
                                        mStartOrderAnimationLl.setVisibility(View.VISIBLE);
                                        mStartOrderButton.setVisibility(View.GONE);
                                        mCreateOrderOrOrderCenterHomeTv.setText(R.string.manual_create_order);
                                    }
                                }

                            } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                                setLogin(false);
                                logout();
                            }
                        }, Throwable::printStackTrace));
            }else {
                netDisconnection("v3/account/info");
            }

        } else {
            if (tabTitles.get(selectedTab).equals("接代驾")) {
                if (getWorkStatus() == 0) {

                    mStartOrderLl.setVisibility(View.GONE);
                    mStartOrderAnimationLl.setVisibility(View.GONE);
                    mStartOrderButton.setVisibility(View.VISIBLE);
                } else {
                    mStartOrderLl.setVisibility(View.VISIBLE);
                    mStartOrderAnimationLl.setVisibility(View.VISIBLE);
                    mStartOrderButton.setVisibility(View.GONE);
                    mCreateOrderOrOrderCenterHomeTv.setText(R.string.manual_create_order);
                }

            }
        }
    }

    /**
     * 显示接代驾的fragment
     */
    private void showDrivingFragment() {
        // Created on first use; later calls reuse the same instance.
        if (drivingFragment == null) {
            drivingFragment = new DrivingFragment();
        }

        switchFragment(drivingFragment, "DrivingFragment");
    }

    /**
     * 显示接跑腿的fragment
     */
    private void showErrandFragment() {

        if (errandFragment == null) {
            errandFragment = new ErrandFragment();
        }
        switchFragment(errandFragment, "ErrandFragment");

    }

    /**
     * 显示接跑腿工单的fragment
     */
    private void showErrandNewsFragment() {
        if (errandNewsFragment == null) {
            errandNewsFragment = new ErrandNewsFragment();
        }

        switchFragment(errandNewsFragment, "ErrandNewsFragment");

    }

    /**
     * hide show 替换fragment
     *
     * @param targetFragment 要显示的fragment
     * @param tag         fragment的tag
     */
    private void switchFragment(Fragment targetFragment, String tag) {
        // Showing the page already visible needs no transaction.
        if (targetFragment == currentFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // currentFragment is null only on the first switch, when there is nothing to hide.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }

        // Each fragment is added once under its tag and only shown afterwards; this method never
        // removes one, so hidden pages keep their state.
        if (!targetFragment.isAdded()) {
            ft.add(R.id.main_nav_host_fragment, targetFragment, tag);
        } else {
            ft.show(targetFragment);
        }
        // Set before commit so the next call compares against the new page.
        currentFragment = targetFragment;
        // commitNow runs the transaction at once, so isAdded is already true on the next call;
        // allowing state loss lets async callbacks switch pages after state is saved without an
        // exception.
        ft.commitNowAllowingStateLoss();
    }


    /**
     * 显示接代驾工单的fragment
     */
    private void showDriverNewsFragment() {
        if (driverNewsFragment == null) {
            driverNewsFragment = new DriverNewsFragment();
        }

        // Uses the tag NewsFragment for the driver news page.
        switchFragment(driverNewsFragment, "NewsFragment");

    }

    /**
     * 显示无权限的fragment
     */
    private void showPermissionDeniedFragment() {
        if (permissionDeniedFragment == null) {
            permissionDeniedFragment = new PermissionDeniedFragment();
        }
        switchFragment(permissionDeniedFragment, "PermissionDeniedFragment");

    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the result arrives later in
     * locationServiceConnection.
     */
    private void bindLocationService() {
        Intent intent = new Intent(this, LocationService.class);
        bindService(intent, locationServiceConnection, Context.BIND_AUTO_CREATE);

    }

    private void unbindLocationService() {
        // Called from onDestroy; it depends on the bind made in initView.
        unbindService(locationServiceConnection);
        locationServiceBound = false;
    }

    /**
     * Runs from onCreate after injection; setupTabs may log out, but the later steps still run.
     */
    @Override
    protected void initView() {

        //上报用户id
        CrashReport.setUserId(getPushUserId() + "");

        // setupTabs must run before setListener, whose handlers index tabTitles with selectedTab.
        setupTabs();

        bindLocationService();
        initKeepAlive();
        // 检查系统通知是否开启
        if (!XGPushManager.isNotificationOpened(this)) {
            // Opens the system notification settings whenever notifications are off, on every
            // creation of this screen.
            XGPushManager.openNotificationSettings(mContext);
        }

        requestBackgroundLocationPermission();

        registerPush();

        initSounds();
    }

    /**
     * These MyWalletView callbacks have empty bodies, so this screen does nothing on them.
     */
    @Override
    public void netDisconnection(Boolean reload) {

    }

    @Override
    public void netDisconnection(String url) {
        // Every offline request gets the same toast, whatever its path.
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, String message, Boolean reload) {

    }

    @Override
    public void showWallet(BaseBean<MyWalletBean> bean) {

    }

    /**
     * MAIN mode delivers on the main thread so views can be changed; codes not listed fall to
     * default and do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage event) {

        switch (event.getCode()) {
            // Case 1014 sets the controls from the stored driving status, shows DrivingFragment,
            // then moves the tab to driving.
            case 1014:
                if (getWorkStatus() == 0) {

                    mStartOrderLl.setVisibility(View.GONE);
                    mStartOrderAnimationLl.setVisibility(View.GONE);
                    mStartOrderButton.setVisibility(View.VISIBLE);
                } else {
                    mStartOrderLl.setVisibility(View.VISIBLE);
                    mStartOrderAnimationLl.setVisibility(View.VISIBLE);
                    mStartOrderButton.setVisibility(View.GONE);
                    // Same label that startDrivingWork sets for the driving role.
                    mCreateOrderOrOrderCenterHomeTv.setText(R.string.manual_create_order);
                }
                showDrivingFragment();

                //如果当前在接跑腿tab，则激活接代驾tab
                if (tabTitles.size() >= 2 && tabTitles.get(selectedTab).equals("接跑腿")) {
                    // Index 0 is the driving tab by the order set in setupTabs; the selected tab
                    // follows the indicator, so start / end act on the driving role shown.
                    indicatorHelper.handlePageSelected(0);
                    selectedTab = 0;
                }
                break;
            case 1015:
                // Case 1015 only switches the page; the tab and the controls stay as they were.
                showDriverNewsFragment();
                break;
            case 1019:
                // Case 1019 is the errand counterpart; on-duty it records ErrandFragment, with
                // inOrderCenter false and back_home, to match the page shown below.
                if (getErrandWorkStatus() == 0) {
                    mStartOrderLl.setVisibility(View.GONE);
                    mStartOrderAnimationLl.setVisibility(View.GONE);
                    mStartOrderButton.setVisibility(View.VISIBLE);
                } else {
                    mStartOrderLl.setVisibility(View.VISIBLE);
                    mStartOrderAnimationLl.setVisibility(View.VISIBLE);
                    mStartOrderButton.setVisibility(View.GONE);
                    inOrderCenter = false;
                    mCreateOrderOrOrderCenterHomeTv.setText(R.string.back_home);
                }
                showErrandFragment();

                //如果当前在接代驾tab，则激活接跑腿tab
                if (tabTitles.size() >= 2 && tabTitles.get(selectedTab).equals("接代驾")) {
                    // Index 1 is the errand tab by the order set in setupTabs; the selected tab
                    // follows the indicator, so start / end act on the errand role shown.
                    indicatorHelper.handlePageSelected(1);
                    selectedTab = 1;
                }
                break;

            case 99999:
                // Case 99999 reloads the settings and registers for push only when no token has
                // been stored yet.
                loadAppSettings();
                if (TextUtils.isEmpty(XGPushConfig.getToken(mContext))) {
                    registerPush();
                }

                break;
            default:
                break;
        }

    }

    /**
     * The activity is not finished, so the back key never starts the onDestroy cleanup.
     */
    @Override
    public void onBackPressed() {
        // 返回键只把应用退到后台
        moveTaskToBack(true);
    }

    /**
     * ServiceConnection用于获取绑定之后的返回值 IBinder，并且在连接和断开连接的时候返回对应的值
     */
    private ServiceConnection locationServiceConnection = new ServiceConnection() {

        /**
         * 当连接成功的情况下，获取到绑定服务之后的IBinder，
         * 并且获取定位服务
         */
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast depends on LocationService returning a LocationBinder; the service that
            // getService returns is not kept.
            LocationService.LocationBinder binder =
                    (LocationService.LocationBinder) iBinder;
            binder.getService();
            locationServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this when the service connection is lost, not on unbindService, which
            // is why unbindLocationService clears the flag itself.
            locationServiceBound = false;
        }
    };


    /**
     * Order matters: layout, view binding, event registration, injection, then the setup that uses
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        // ----------------EVENTBUS自己部分
        EventBus.getDefault().register(this);
        //-----------------------dagger2 -------------
        getAppComponent()
                .plus(new MainModule(this))
                .inject(this);

        // Needs the injected presenter above, since setupTabs can start refresh requests.
        initView();

        // Runs after initView has filled tabTitles, which the click handlers index.
        setListener();

        // Creates locationHelper, which onDestroy depends on.
        initForegroundNotification();

        loadAppSettings();
    }

    @Override
    public void onDestroy() {
        // Cleanup runs in order: presenter, service binding, location helper, trace, event bus,
        // then sound.
        super.onDestroy();
        presenter.onDestroy();
        unbindLocationService();

        // Reverses initForegroundNotification: foreground mode off first, then the helper stopped.
        locationHelper.disableForeground(true);
        locationHelper.stop();

        // Stops tracing on the TraceManager singleton.
        TraceManager.getInstance().stopTrace();

        // Unregistering stops event delivery to a destroyed activity.
        EventBus.getDefault().unregister(this);

        if (soundPlayer != null) {
            // The null check covers a destroy before initSounds ran.
            soundPlayer.release();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onActivityStarted in onResume, so the push library sees each visible period.
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XGPushManager.onActivityStarted(this);
        // Runs on every resume, so the dialog appears again after coming back from settings while
        // location is still off.
        checkLocationService();

    }

    //-----rxbinding
    //-----如果需要防抖动，设置throttleFirst

    @Override
    protected void setListener() {

        // throttleFirst passes the first click and drops clicks for the next 500 ms; taps at 0,
        // 300 and 700 ms start work twice, at 0 and 700. The selected title is read at click time.
        RxView.clicks(mStartOrderButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (tabTitles.get(selectedTab).equals("接代驾")) {
                        startDrivingWork();
                    } else if (tabTitles.get(selectedTab).equals("接跑腿")) {
                        startErrandWork();
                    }
                }).isDisposed();

        // Same throttling; the selected tab decides which role ends work.
        RxView.clicks(mEndOrderTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (tabTitles.get(selectedTab).equals("接代驾")) {
                        endDrivingWork();
                    } else if (tabTitles.get(selectedTab).equals("接跑腿")) {
                        endErrandWork();
                    }
                })
                .isDisposed();

        // The label text is the state: manual_create_order opens CreateOrderActivity, order_center
        // switches to ErrandFragment and shows back_home, and back_home switches to the news page
        // and shows order_center, so taps alternate between the two errand pages.
        RxView.clicks(mCreateOrderOrOrderCenterHomeTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {

                    // Matching works because every label in this class is set from the same string
                    // resources.
                    if (mCreateOrderOrOrderCenterHomeTv.getText().equals(getString(R.string.manual_create_order))) {
                        startActivity(new Intent(mContext, CreateOrderActivity.class));
                    } else if (mCreateOrderOrOrderCenterHomeTv.getText().equals(getString(R.string.order_center))) {
                        inOrderCenter = false;
                        showErrandFragment();
                        mCreateOrderOrOrderCenterHomeTv.setText(R.string.back_home);
                    } else if (mCreateOrderOrOrderCenterHomeTv.getText().equals(getString(R.string.back_home))) {
                        inOrderCenter = true;
                        showErrandNewsFragment();
                        mCreateOrderOrOrderCenterHomeTv.setText(R.string.order_center);
                    }
                })
                .isDisposed();


    }


}
