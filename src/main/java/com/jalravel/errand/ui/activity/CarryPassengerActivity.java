/*
 * Runs the in-trip screen for one order. It reads the order from the launching intent, shows the
 * driver's position and a planned driving route on a Baidu map, and builds a running mileage from
 * the Baidu trace service. A successful trace start turns on gathering, and a timer started in
 * onResume keeps querying cached and live distance; their sum in kilometres is written into the
 * order and passed to the presenter when the driver confirms arrival. A one-second handler loop
 * shows the total waiting time while the order is marked waiting. Confirming arrival stops
 * gathering, and the stop-gather callback then opens payment and closes the screen; other screens
 * reach this one through EventBus codes.
 */
package com.jalravel.errand.ui.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.trace.api.track.ClearCacheTrackResponse;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.QueryCacheTrackResponse;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.R;
import com.jalravel.errand.app.DriverApp;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.common.bean.SuggestionBean;
import com.jalravel.errand.common.widget.OrderDetailPopup;
import com.jalravel.errand.location.LocationHelper;
import com.jalravel.errand.location.NotificationChannelHelper;
import com.jalravel.errand.location.TraceManager;
import com.jalravel.errand.common.type.TripPhase;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.core.util.TimeFormatUtils;
import com.jalravel.errand.di.module.TripModule;
import com.jalravel.errand.presenter.ErrandOrderPresenter;
import com.jalravel.errand.mvp.view.PlainView;
import com.jalravel.errand.ui.receiver.TrackReceiver;

import lib.log.util.LogUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding4.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Implements PlainView for the presenter-facing callbacks, most of which are empty here, and
 * SensorEventListener for the heading drawn on the car marker.
 */
public class CarryPassengerActivity extends CommonBackActivity implements PlainView, SensorEventListener {
    @Inject
    ErrandOrderPresenter orderPresenter;

    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;

    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;

    @BindView(R.id.carry_passenger_map_view)
    MapView mMapView;

    @BindView(R.id.carry_passenger_cur_running_tv)
    AppCompatTextView mCurRunningTv;

    @BindView(R.id.carry_passenger_waiting_tv)
    AppCompatTextView mWaitingTimeTv;

    @BindView(R.id.carry_passenger_order_detail_btn)
    AppCompatButton mOrderDetailBtn;

    @BindView(R.id.carry_passenger_end_address_tv)
    AppCompatTextView mEndAddressTv;

    @BindView(R.id.carry_passenger_mileage_time_tv)
    AppCompatTextView mMileageTimeTV;

    @BindView(R.id.carry_passenger_navigation_iv)
    AppCompatImageView mNavigationIV;

    @BindView(R.id.carry_passenger_change_end_address_tv)
    AppCompatTextView mChangeEndAddressTv;

    @BindView(R.id.carry_passenger_waiting_passenger_btn)
    AppCompatButton mWaitingPassengerBtn;

    @BindView(R.id.carry_passenger_arrive_end_btn)
    AppCompatButton mArriveEndBtn;

    /**
     * Latest location snapshot. The location listener and the sensor callback both rebuild it, and
     * the periodic timer pushes it to the map again, so position and heading reach the map
     * together.
     */
    private MyLocationData locationData;
    private BaiduMap baiduMap;
    /**
     * Pickup coordinates parsed from the order. Set once in loadOrderFromIntent.
     */
    private LatLng startLatLng;
    /**
     * Route origin. It starts at the pickup point and is replaced by the current fix when event
     * 1004 changes the destination.
     */
    PlanNode startNode;
    /**
     * Stays null until the order has an end address or an event supplies one.
     */
    LatLng endLatLng;
    private LatLng currentLatLng;
    OrderListBean.ListBean order;
    /**
     * Radius of the last fix. It is stored so sensor-driven updates can rebuild locationData
     * without a new fix.
     */
    private float accuracy;
    private String currentAddress;
    private BitmapDescriptor startIcon = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_start_address_point);
    private BitmapDescriptor endIcon = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_end_address_point);
    private BitmapDescriptor carIcon = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_custom_car);
    private LocationHelper trackHelper;
    private LocationListener locationListener = new LocationListener();
    /**
     * Stays true until the first fix centres the map and starts the update timer.
     */
    private boolean firstLocate = true;
    /**
     * Previous raw sensor heading. It is updated on every event, not only on a redraw, so the
     * one-degree threshold compares consecutive readings.
     */
    private float lastDirection = 0;
    private float direction = 0;
    /**
     * Zero means no fix has arrived yet. onSensorChanged does nothing until both values are
     * non-zero.
     */
    private double latitude = 0;
    private double longitude = 0;
private DrivingRoutePlanOption routePlanOption;
    private RoutePlanSearch routeSearch = null;
    /**
     * Start time in milliseconds of the open waiting segment. Zero means no segment is open.
     */
    private long waitStartTime = 0;
    private long waitEndTime = 0;
    /**
     * Index of the route line drawn from routeResult. -1 means none is selected, so the next 1011
     * event redraws even for index 0.
     */
    int selectedRouteIndex = -1;

    /**
     * Last successful driving search. It is kept so event 1011 can switch between its lines
     * without searching again.
     */
    private DrivingRouteResult routeResult = null;
    private int routeIndex = 0;

    /**
     * Set and cleared only by the trace callbacks below. gatherStarted decides whether a back
     * press asks for confirmation.
     */
    private boolean traceStarted = false;
    private boolean gatherStarted = false;
    /**
     * Becomes true only after confirmService succeeds, and the exit dialog sets it to false.
     * onStopGatherCallback reads it to choose between opening payment and just finishing.
     */
    private boolean payPending = false;


    private PlanNode endNode;
    /**
     * Last positive distance reported by the trace service. It is divided by 1000 wherever it is
     * shown or sent as kilometres.
     */
    private double rangeDistance = 0;
    /**
     * Sum of the cached track distances from the last successful cache query. It is added to
     * rangeDistance for the displayed and reported mileage.
     */
    private double cacheDistance = 0;
    /**
     * Handle of the periodic map and distance timer. startLocationUpdates replaces it and
     * stopLocationUpdates disposes it.
     */
    private Disposable timerDisposable;

    private PowerManager powerManager = null;

    /**
     * Created on first need in registerTrackReceiver and handed to TrackReceiver.
     */
    private PowerManager.WakeLock wakeLock = null;

    private TrackReceiver trackReceiver = null;

    private SensorManager sensorManager;

    /**
     * Receives trace service lifecycle results. The start and stop callbacks set the flags that
     * the back press and the finish flow depend on.
     */
    private OnTraceListener traceListener = new OnTraceListener() {
        @Override
        public void onBindServiceCallback(int i, String s) {
            LogUtil.log(String.format(Locale.SIMPLIFIED_CHINESE,
                    "onBindServiceCallback, errorNo:%d, message:%s ", i, s));
        }

        @Override
        public void onInitBOSCallback(int i, String s) {
            LogUtil.log(String.format(Locale.SIMPLIFIED_CHINESE,
                    "onInitBOSCallback, errorNo:%d, message:%s ", i, s));
        }

        // Status 0 and status 12003 both count as gathering being on. Any other status shows the
        // service message and leaves gatherStarted unchanged.
        @Override
        public void onStartGatherCallback(int status, String message) {
            if (status == 0 || 12003 == status) {
                gatherStarted = true;
                showToast(R.string.trace_service_start_gather);
            } else {
                showToast(message);
            }
            LogUtil.log(String.format(Locale.SIMPLIFIED_CHINESE,
                    "onStartGatherCallback, errorNo:%d, message:%s ", status, message));

        }

        @Override
        public void onPushCallback(byte b, PushMessage pushMessage) {

        }

        // Status 0 or any status of 10003 and above counts as the trace running. In that case
        // gathering is requested and the track receiver is registered, and only status 0 shows the
        // fixed "opened" text.
        @Override
        public void onStartTraceCallback(int status, String message) {
            if (status == 0 || 10003 <= status) {
                traceStarted = true;
                TraceManager.getInstance().startGather();
                if (status == 0) {
                    showToast(R.string.trace_service_has_open);
                } else {
                    showToast(message);
                }
                registerTrackReceiver();

            } else {
                showToast(message);
            }
            LogUtil.log(String.format(Locale.SIMPLIFIED_CHINESE,
                    "onStartTraceCallback, errorNo:%d, message:%s ", status, message));
            // Runs whatever the status, so the mileage label gets a first value without waiting
            // for the timer.
            TraceManager.getInstance().queryDistance(trackListener);
        }

        // Only statuses 0 and 11004 clear both flags. Other statuses are only logged.
        @Override
        public void onStopTraceCallback(int status, String message) {
            if (status == 0 || 11004 == status) {
                traceStarted = false;
                gatherStarted = false;

            }
            LogUtil.log(String.format(Locale.SIMPLIFIED_CHINESE,
                    "onStopTraceCallback, errorNo:%d, message:%s ", status, message));

        }

        // Statuses 0, 13003 and 13001 count as gathering stopped and end the screen. Both
        // finishService and the exit dialog lead here after calling stopGather.
        @Override
        public void onStopGatherCallback(int status, String message) {
            if (status == 0 || 13003 == status || 13001 == status) {
                gatherStarted = false;
                LogUtil.log(String.format(Locale.SIMPLIFIED_CHINESE,
                        "onStopGatherCallback, errorNo:%d, message:%s ", status, message));

                // Set only on the confirm path. The exit dialog clears it, so leaving that way
                // finishes without posting 1009 or opening PayActivity.
                if (payPending) {
                    EventMessage eventMessage = new EventMessage(1009);
                    eventMessage.setData(order);
                    EventBus.getDefault().post(eventMessage);
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("OrderBean", order);
                    startActivity(intent);
                }
                // On every success status, the receiver is released and the notification is
                // rebuilt with isMainTask true, which points it at MainActivity before Android O,
                // before the screen closes.
                unregisterTrackReceiver();
                showNotification(true);
                TraceManager.getInstance().stopRealTimeLoc();
                finish();
            } else {
                showToast(message);
            }
            // Runs for every status and closes the spinner opened by finishService or by the exit
            // dialog.
            hideLoading();
        }

    };

    /**
     * Receives the cache and distance query results that the timer requests every ten seconds.
     */
    private OnTrackListener trackListener = new OnTrackListener() {
        // 查询缓存轨迹
        @Override
        public void onQueryCacheTrackCallback(QueryCacheTrackResponse response) {
            LogUtil.log("---mCacheDistance2222--=" + cacheDistance);

            LogUtil.log("---mCacheDistance2222-22-=" + response.getStatus());
            LogUtil.log("---mCacheDistance2222-22-=" + response.getResult().size());

            // fromIterable with no scheduler runs the subscriber synchronously, so cacheDistance
            // holds the full sum once subscribe returns. For entries of 120 and 80 it ends at 200.
            // An empty result never enters the lambda and leaves cacheDistance at its previous
            // value.
            if (response.getStatus() == 0) {
                //用来累加缓存轨迹的总距离
                AtomicReference<Double> history = new AtomicReference<>(0.0);
                //逐条读取缓存轨迹信息
                Flowable.fromIterable(response.getResult())
                        //累加每条缓存轨迹的里程
                        .subscribe(it -> {
                            history.set(history.get() + it.getCacheDistance());
                            cacheDistance = history.get();
                            LogUtil.log("---mCacheDistance--=" + cacheDistance);
                        }).isDisposed();
            }

            super.onQueryCacheTrackCallback(response);
        }

        // 清除缓存轨迹

        @Override
        public void onClearCacheTrackCallback(ClearCacheTrackResponse clearCacheTrackResponse) {
            super.onClearCacheTrackCallback(clearCacheTrackResponse);
        }

        // Builds the mileage label from the live distance plus the cached total. For example, with
        // 2500 and 350 the label shows 2.85 between the running and mileage strings.
        @Override
        public void onDistanceCallback(DistanceResponse response) {
            String format = "";
            LogUtil.log("---distance--=" + response.getStatus());
            if (response.getStatus() == 0) {
                double distance = response.getDistance();//里程
                LogUtil.log("---distance--=" + distance);
                // A zero distance shows 0.00 but does not overwrite rangeDistance, so the order's
                // drivingKM below still uses the last positive value.
                if (distance > 0) {
                    rangeDistance = distance;
                    format = getString(R.string.cur_running) + String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", ((distance + cacheDistance) / 1000)) + getString(R.string.mileage);

                } else {
                    format = getString(R.string.cur_running) + String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", 0f) + getString(R.string.mileage);

                }
            } else {
                // When the query fails, the last good rangeDistance is used so the label does not
                // drop to zero.
                if (rangeDistance > 0) {
                    format = getString(R.string.cur_running) + String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", ((rangeDistance + cacheDistance) / 1000)) + getString(R.string.mileage);
                } else {
                    format = getString(R.string.cur_running) + String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", 0f) + getString(R.string.mileage);
                }
            }

            // Runs on every response, including failed ones, so the order always carries the
            // latest combined kilometres to two decimals.
            if (order != null) {
                double v = (rangeDistance + cacheDistance) / 1000;
                order.setDrivingKM(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", v));
            }
            // The view can already be gone if a callback arrives after the screen closes.
            if (mCurRunningTv != null) {
                mCurRunningTv.setText(format);
            }
            super.onDistanceCallback(response);
        }
    };

    /**
     * Order matters: the order must be loaded before startOrderTrace reads its id, and trackHelper
     * must exist before showNotification hands it the foreground notification. The orientation
     * sensor is registered at UI rate for the car heading.
     */
    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.carry_passenger);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        loadOrderFromIntent();
        initMap();
        initTrackHelper();
        initRouteSearch();
        startOrderTrace();
        requestIgnoreBatteryOptimization();
    }

    /**
     * Reports to the server that the trip continues. cancelRefresh runs in every response branch
     * and in the error handler, so the waiting clock stops ticking even when the server refuses.
     */
    private void stopWaiting() {
        if (order != null) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                showLoading("");
                // The order id must be a decimal integer; otherwise parseInt throws before any
                // request is made.
                compositeDisposable.add(orderPresenter.continueOrder(Integer.parseInt(order.getOrderId())).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(baseBean -> {
                    if (baseBean.getCode() == BaseConstant.SUCCESS) {
                        order.setWaiting("0");
                        mWaitingPassengerBtn.setText(R.string.navigation_waiting_client);
                        EventMessage eventMessage = new EventMessage(1009);
                        eventMessage.setData(order);
                        EventBus.getDefault().post(eventMessage);
                        // The wait segment runs from waitStartTime to now, which is stored in
                        // waitEndTime. It is added to the cached waiting time.
                        // waitStartTime is reset to 0 so that the next startWaiting records a new
                        // start instead of keeping the old one.
                        waitEndTime = System.currentTimeMillis();
                        long lastTime = waitEndTime - waitStartTime;
                        order.setCacheWaitingTime(order.getCacheWaitingTime() + lastTime);
                        waitStartTime = 0;
                    } else if (baseBean.getCode() == BaseConstant.NOT_LOGIN) {
                        saveLogin(false);
                        logout();
                    } else {
                        showToast(baseBean.getMessage());
                    }
                    cancelRefresh();
                    hideLoading();
                }, throwable -> {
                    cancelRefresh();
                    hideLoading();
                    showToast(getString(R.string.common_network_unavailable));
                    throwable.printStackTrace();
                }));
            } else {
                netDisconnection("v3/order-write/continue");
            }
        }
    }

    /**
     * Confirms arrival with the server. Without an end address it opens the end-address prompt
     * instead and sends nothing.
     */
    private void finishService() {
        if (order != null) {
            if (TextUtils.isEmpty(order.getEndAddr())) {
                showEndAddressDialog(getString(R.string.selected_end_address_hint));
                return;
            }

            if (NetworkUtils.isNetworkAvailable(context)) {
                showLoading("");
                LogUtil.log("------------------===mRangeDistance---==" + rangeDistance);
                LogUtil.log("------------------===mCacheDistance---==" + cacheDistance);

                // Sends the cached and live distances separately as kilometres, with zero passed
                // as zero. The end coordinates must parse as floats.
                compositeDisposable.add(orderPresenter.confirmService(Integer.parseInt(order.getOrderId()),
                        Float.parseFloat(order.getEndLongitude()), Float.parseFloat(order.getEndLatitude()), order.getEndAddr(),
                        cacheDistance != 0 ? cacheDistance / 1000.0 : 0, rangeDistance != 0 ? rangeDistance / 1000.0 : 0).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(baseBean -> {
                    if (baseBean.getCode() == BaseConstant.SUCCESS) {
                        // The spinner stays up on success. stopGather leads to
                        // onStopGatherCallback, which sees payPending, opens payment, hides the
                        // spinner and finishes.
                        payPending = true;
                        TraceManager.getInstance().stopGather();
                    } else if (baseBean.getCode() == BaseConstant.NOT_LOGIN) {
                        saveLogin(false);
                        logout();
                        hideLoading();
                    } else {
                        showToast(baseBean.getMessage());
                        hideLoading();
                    }
                }, throwable -> {
                    hideLoading();
                    showToast(getString(R.string.common_network_unavailable));
                    throwable.printStackTrace();
                }));

            } else {
                netDisconnection("v3/order-write/confirm-service");
            }
        }
    }

    /**
     * Asks the server for a fee estimate for the given kilometres and stores it on the order. It
     * does nothing when offline, and request errors are only printed.
     */
    private void updateEstimatedFee(double drivingKM) {
        if (order != null && NetworkUtils.isNetworkAvailable(context)) {
            compositeDisposable.add(orderPresenter.getEstimatedFee(Integer.parseInt(order.getOrderId()), drivingKM).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(baseBean -> {
                        if (baseBean.getCode() == BaseConstant.SUCCESS) {
                            if (baseBean.getData() != null) {
                                order.setEstimatedFee(baseBean.getData().getEstimatedFee());
                            }
                        } else if (baseBean.getCode() == BaseConstant.NOT_LOGIN) {
                            saveLogin(false);
                            logout();
                        } else {
                            showToast(baseBean.getMessage());
                        }
                    }, Throwable::printStackTrace));
        }
    }

    /**
     * Marks the order as waiting on the server, then switches the button to the continue text and
     * starts the one-second waiting clock.
     */
    private void startWaiting() {
        if (order != null) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                showLoading("");
                compositeDisposable.add(orderPresenter.setOrderWaiting(Integer.parseInt(order.getOrderId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseBean -> {
                            if (baseBean.getCode() == BaseConstant.SUCCESS) {
                                order.setWaiting("1");
                                mWaitingPassengerBtn.setText(R.string.navigation_continue_service);
                                // The start is kept when one already exists, so a repeated success
                                // does not restart the open segment.
                                if(waitStartTime == 0){
                                    waitStartTime = System.currentTimeMillis();
                                }
                                scheduleRefresh();
                                EventMessage eventMessage = new EventMessage(1009);
                                eventMessage.setData(order);
                                EventBus.getDefault().post(eventMessage);
                            } else if (baseBean.getCode() == BaseConstant.NOT_LOGIN) {
                                saveLogin(false);
                                logout();
                            } else {
                                showToast(baseBean.getMessage());
                            }
                            hideLoading();
                        }, throwable -> {
                            hideLoading();
                            showToast(getString(R.string.common_network_unavailable));
                            throwable.printStackTrace();
                        }));
            } else {
                netDisconnection("v3/order-write/waiting");
            }
        }
    }

    /**
     * Reads the order parcel and sets up the waiting state and the route endpoints from it.
     */
    private void loadOrderFromIntent() {
        if (getIntent() != null) {
            order = getIntent().getParcelableExtra("OrderBean");
            if (order != null) {
                // A waiting flag of "1" means the order was already waiting when the screen
                // opened. The open segment is then timed from now, and earlier waiting comes only
                // from waitTime and the cached waiting time.
                if (!TextUtils.isEmpty(order.getWaiting()) && order.getWaiting().equals("1")){
                    mWaitingPassengerBtn.setText(R.string.navigation_continue_service);
                    waitStartTime = System.currentTimeMillis();
                    scheduleRefresh();
                } else {
                    mWaitingPassengerBtn.setText(R.string.navigation_waiting_client);
                    showInitialWaitingTime();
                }
                mEndAddressTv.setText(TextUtils.isEmpty(order.getEndAddr()) ? "" : order.getEndAddr());
                // Pickup latitude and longitude must be numeric strings; parseDouble throws
                // otherwise.
                startLatLng = new LatLng(Double.parseDouble(order.getLatitude()), Double.parseDouble(order.getLongitude()));
                startNode = PlanNode.withLocation(startLatLng);
                // End coordinates are parsed only when an end address exists. Otherwise endNode
                // stays null and drawRoute only clears the map.
                if (!TextUtils.isEmpty(order.getEndAddr())) {
                    endLatLng = new LatLng(Double.parseDouble(order.getEndLatitude()), Double.parseDouble(order.getEndLongitude()));
                    endNode = PlanNode.withLocation(endLatLng);
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Starts location updates into locationListener and puts the helper in the foreground with a
     * notification that leads back to this screen.
     */
    private void initTrackHelper() {
        trackHelper = new LocationHelper(getApplicationContext());
        trackHelper.registerListener(locationListener);
        trackHelper.start();
        showNotification(false);
    }

    /**
     * FOLLOWING mode keeps the camera on the driver's position with the car icon, and overlook 0
     * keeps the map flat. The map view's second child is hidden when it is an image or a zoom
     * control.
     */
    private void initMap() {
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                true, carIcon));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.animateMapStatus(mapStatusUpdate);
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Creates the search client and a reusable driving option. drawRoute sets its endpoints on
     * each search.
     */
    private void initRouteSearch() {
        routeSearch = RoutePlanSearch.newInstance();
        routePlanOption = new DrivingRoutePlanOption();
    }

    /**
     * Starts a trace only for a non-empty, all-digit order id. Order id 42 gives the trace name
     * "order_42", and traceListener receives the results.
     */
    private void startOrderTrace() {
        if (order != null && !TextUtils.isEmpty(order.getOrderId()) && TextUtils.isDigitsOnly(order.getOrderId())) {
            String traceName = "order_" + order.getOrderId();
            TraceManager.getInstance().initTrace(context, traceName, traceListener);
            TraceManager.getInstance().startTrace();
        }
    }

    /**
     * Registers for screen off, screen on, user present and the trace service's GPS status action.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void registerTrackReceiver() {

        // The wake lock is created once and reused; the receiver is reused until it is
        // unregistered. Registration happens again on every successful trace start.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "track upload");
        }
        if (trackReceiver == null) {
            trackReceiver = new TrackReceiver(wakeLock);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("com.baidu.trace.action.GPS_STATUS");
        registerReceiver(trackReceiver, filter);
    }

    /**
     * Clears all overlays first, then starts an asynchronous search. Its result is drawn by the
     * route listener set in setListener.
     */
    private void drawRoute() {
        baiduMap.clear();
        if (startNode != null && endNode != null) {
            routeSearch.drivingSearch(routePlanOption.from(startNode).to(endNode));
        }
    }

    /**
     * From Android O on, the channel helper builds the notification and isMainTask has no effect.
     * Before O, isMainTask picks the tap target: false while the trip runs, which opens this
     * screen, and true at the end, which opens MainActivity.
     */
    private void showNotification(boolean isMainTask) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper helper = new NotificationChannelHelper(getApplicationContext());
            notification = helper.buildNotification(getString(R.string.driver_app_name),
                    getString(R.string.background_location)).build();
        } else {
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            Intent nfIntent = new Intent(getApplicationContext(), isMainTask ? MainActivity.class : CarryPassengerActivity.class);
            builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, nfIntent, 0))
                    .setContentTitle(getString(R.string.driver_app_name))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(getString(R.string.background_location))
                    .setVibrate(new long[]{0})
                    .setSound(null)
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();
        }
        trackHelper.enableForeground(12345, notification);
    }

    /**
     * Shows the server's waiting minutes as a static label. For example, "5" becomes 300000 ms
     * before formatting. An empty value, a value with non-digits, or a value of 0 or less shows
     * zero.
     */
    private void showInitialWaitingTime() {
        String waitingMinutes = order.getWaitTime();
        String time;
        if (TextUtils.isEmpty(waitingMinutes) || !TextUtils.isDigitsOnly(waitingMinutes) || Long.parseLong(waitingMinutes) <= 0) {
            time = getString(R.string.waiting) + TimeFormatUtils.formatDuration(0, false);
        } else {
            long waitingTime = Long.parseLong(waitingMinutes) * 60L * 1000L;
            if (waitingTime > 0){
                time = getString(R.string.waiting) + TimeFormatUtils.formatDuration(waitingTime, false);
            } else {
                time = getString(R.string.waiting) + TimeFormatUtils.formatDuration(0, false);
            }
        }
        SpannableString spannableString = new SpannableString(time);
        // The first three characters get the dark colour and the rest the blue colour. The text
        // must therefore be at least three characters long.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#353333")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5383E7")), 3, time.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWaitingTimeTv.setText(spannableString);
    }

    /**
     * Asks before leaving while gathering runs. Confirming clears payPending and stops gathering,
     * so onStopGatherCallback closes the screen without opening payment.
     */
    private void showExitConfirmDialog() {
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .autoDismiss(true)
                .dismissOnBackPressed(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        ConfirmPopupView view = (ConfirmPopupView) popupView;
                        TextView textView = view.getConfirmTextView();
                        textView.setTextColor(Color.parseColor("#FF7D00"));
                    }
                })
                .asConfirm(getString(R.string.prompt_message),
                        getString(R.string.gather_service_running),
                        getString(R.string.navigation_cancel),
                        getString(R.string.confirm), () -> {
                            showLoading("");
                            payPending = false;
                            TraceManager.getInstance().stopGather();
                        }, null, false)
                .show();
    }

    /**
     * While gathering is active, back goes through the confirmation dialog instead of closing
     * directly.
     */
    @Override
    public void onBackPressed() {
        if (gatherStarted) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Views are bound and dependencies injected before initView uses them. EventBus registration
     * comes early so events posted by other screens are received.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carry_passenger);
        ButterKnife.bind(this);
        this.setSwipeBackEnable(false);
        getAppComponent().plus(new TripModule(this)).inject(this);
        EventBus.getDefault().register(this);
        initView();
        setListener();
        // Runs after setListener so the route result listener is set before the search can answer.
        drawRoute();
        requestIgnoreBatteryOptimization();
    }

    /**
     * Releases listeners, icons, the map, the sensor, the route search, the waiting clock and the
     * receiver.
     */
    @Override
    public void onDestroy() {
        orderPresenter.onDestroy();
        if (trackHelper != null) {
            trackHelper.unregisterListener(locationListener);
        }
        stopLocationUpdates();
        if (startIcon != null) {
            startIcon.recycle();
        }
        if (endIcon != null) {
            endIcon.recycle();
        }
        if (carIcon != null) {
            carIcon.recycle();
        }
        TraceManager.getInstance().stopRealTimeLoc();
        baiduMap.setMyLocationEnabled(false);
        baiduMap.clear();
        mMapView.onDestroy();
        // The LocationListener checks mMapView for null, so fixes that arrive after this point are
        // ignored.
        mMapView = null;
        sensorManager.unregisterListener(this);
        if (routeSearch != null) {
            routeSearch.destroy();
        }

        cancelRefresh();
        unregisterTrackReceiver();

        EventBus.getDefault().unregister(this);
        // Detaches the trace listener from the shared trace client so later trace callbacks no
        // longer reach this screen.
        traceListener = null;
        if (TraceManager.getInstance().getTraceClient() != null) {
            TraceManager.getInstance().getTraceClient().setOnTraceListener(null);
        }
        super.onDestroy();
    }

    /**
     * Stops the periodic timer while the screen is not visible; onResume starts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        stopLocationUpdates();
    }

    /**
     * Restarts the timer; stop-then-start inside startLocationUpdates keeps at most one timer
     * running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

        LogUtil.log("----onResume--1---");
        LogUtil.log("----onResume--1--isMain-" + DriverApp.getInstance().isMainActivityAlive());
        LogUtil.log("----onResume--1--LastVisible-" + DriverApp.getInstance().getCurrentActivityName());
        startLocationUpdates();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Redraws the heading only after the helper has started and a fix exists. For example, with a
     * previous reading of 90.0, a reading of 90.6 is skipped while 91.5 updates the marker.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (trackHelper != null && trackHelper.isStarted() && latitude != 0 && longitude != 0) {
            float x = event.values[SensorManager.DATA_X];
            if (Math.abs(x - lastDirection) > 1.0) {
                direction = x;
                locationData = new MyLocationData.Builder()
                        .accuracy(accuracy)
                        .direction(direction)
                        .latitude(latitude)
                        .longitude(longitude)
                        .build();
                baiduMap.setMyLocationData(locationData);
            }
            lastDirection = x;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Stores each fix into the shared position fields and rebuilds locationData with the current
     * sensor heading.
     */
    public class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && mMapView != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                accuracy = location.getRadius();
                locationData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(direction)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                currentAddress = location.getAddrStr();
                // The first fix centres the camera on the driver and starts the timer early. Later
                // fixes reach the map through the timer or the sensor.
                if (firstLocate) {
                    firstLocate = false;
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(currentLatLng);
                    baiduMap.setMyLocationData(locationData);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
                    baiduMap.animateMapStatus(mapStatusUpdate);
                    startLocationUpdates();
                }
            }
        }
    }

    /**
     * Handles EventBus messages on the main thread, dispatched on their integer code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage event) {

        switch (event.getCode()) {
            // Code 1003 sets the end address and coordinates on the order and then clicks the
            // arrive button. That click calls finishService when the button shows the arrive text,
            // so choosing an address resumes the confirmation. endNode is not updated here.
            case 1003:
                SuggestionBean endAddress = (SuggestionBean) event.getData();
                endLatLng = endAddress.getPt();
                order.setEndAddr(endAddress.getKey());
                if (endLatLng != null) {
                    order.setEndLatitude(String.valueOf(endLatLng.latitude));
                    order.setEndLongitude(String.valueOf(endLatLng.longitude));
                }
                mEndAddressTv.setText(endAddress.getKey());
                mArriveEndBtn.performClick();
                break;
            // Code 1004 changes the destination. The route is replanned from the driver's current
            // fix when one exists, otherwise from the previous origin, and the change start point
            // is recorded on the order.
            case 1004:
                SuggestionBean suggestionBean = (SuggestionBean) event.getData();
                if (suggestionBean != null) {
                    selectedRouteIndex = -1;
                    mEndAddressTv.setText(suggestionBean.getKey());
                    order.setEndAddr(suggestionBean.getKey());
                    order.setEndLongitude(String.valueOf(suggestionBean.getPt().longitude));
                    order.setEndLatitude(String.valueOf(suggestionBean.getPt().latitude));
                    if (currentLatLng != null) {
                        order.setChangeStartAddr(currentAddress);
                        order.setChangeStartLongitude(currentLatLng.longitude);
                        order.setChangeStartLatitude(currentLatLng.latitude);
                        startNode = PlanNode.withLocation(currentLatLng);
                    }
                    endLatLng = new LatLng(suggestionBean.getPt().latitude, suggestionBean.getPt().longitude);
                    endNode = PlanNode.withLocation(endLatLng);
                    drawRoute();
                }
                break;
            // Code 1011 selects route line i from the stored result. It redraws only when i
            // differs from the current selection and is below the number of lines.
            case 1011:
                int i = (int) event.getData();
                if (selectedRouteIndex != i && routeResult != null && i < routeResult.getRouteLines().size()) {
                    selectedRouteIndex = i;
                    baiduMap.clear();
                    CustomDrivingRouteOverlay drivingRouteOverlay = new CustomDrivingRouteOverlay(baiduMap);
                    baiduMap.setOnMarkerClickListener(drivingRouteOverlay);
                    drivingRouteOverlay.setData(routeResult.getRouteLines().get(selectedRouteIndex));
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    int dis = routeResult.getRouteLines().get(selectedRouteIndex).getDistance();
                    int time = routeResult.getRouteLines().get(selectedRouteIndex).getDuration();

                    if (dis > 0 && time > 0) {
                        mMileageTimeTV.setVisibility(View.VISIBLE);
                        String disStr;
                        String timeStr;
                        // Short routes show whole metres, for example 850. Longer ones show
                        // kilometres to two decimals, so 12500 shows 12.50.
                        if (dis < 1000) {
                            disStr = getString(R.string.all_distance) + dis + getString(R.string.navigation_m);
                        } else {
                            disStr = getString(R.string.all_distance) + String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", (dis / 1000.0)) + getString(R.string.mileage1);
                        }
                        // The duration is multiplied by 1000 because formatDuration takes
                        // milliseconds elsewhere in this class. The flag is true only for
                        // durations under 60.
                        if (time < 60) {
                            timeStr = TimeFormatUtils.formatDuration(time * 1000, true);
                        } else {
                            timeStr = TimeFormatUtils.formatDuration(time * 1000, false);
                        }
                        mMileageTimeTV.setText(disStr + timeStr);
                        // The kilometres are rounded through the same two-decimal text. That
                        // locale uses a dot as decimal separator, so parseDouble reads the text
                        // back, giving 12.5 for 12500.
                        updateEstimatedFee(Double.parseDouble(String.format(Locale.SIMPLIFIED_CHINESE,
                                "%.2f", (dis / 1000.0))));
                    } else {
                        mMileageTimeTV.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * On confirm it opens the permission settings for the given permissions, and falls back to the
     * system application settings list if that throws.
     */
    protected void showPermissionDialog(String content, List<String> permission) {
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .autoDismiss(true)
                .dismissOnBackPressed(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        ConfirmPopupView view = (ConfirmPopupView) popupView;
                        TextView textView = view.getConfirmTextView();
                        textView.setTextColor(Color.parseColor("#FF7D00"));
                    }
                })
                .asConfirm(getString(R.string.prompt_message),
                        content,
                        getString(R.string.navigation_cancel),
                        getString(R.string.confirm), () -> {
                            try {
                                XXPermissions.startPermissionActivity(this, permission);
                            } catch (Exception e) {
                                startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                                e.printStackTrace();
                            }
                        }, null, true)
                .show();
    }

    /**
     * On confirm it opens SelectLocationActivity in END mode to pick the missing end address.
     */
    protected void showEndAddressDialog(String content) {
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .autoDismiss(true)
                .dismissOnBackPressed(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        ConfirmPopupView view = (ConfirmPopupView) popupView;
                        TextView textView = view.getConfirmTextView();
                        textView.setTextColor(Color.parseColor("#FF7D00"));
                    }
                })
                .asConfirm(getString(R.string.prompt_message),
                        content,
                        getString(R.string.navigation_cancel),
                        getString(R.string.confirm), () -> {
                            Intent intent = new Intent(context, SelectLocationActivity.class);
                            intent.putExtra("title", getString(R.string.selected_end_address));
                            intent.putExtra("type", TripPhase.END);
                            startActivity(intent);
                        }, null, true)
                .show();
    }

    /**
     * Wires the clicks, the map tap that hides info windows, and the route search listener. Most
     * buttons are throttled so rapid taps start one request.
     */
    @Override
    protected void setListener() {
        RxView.clicks(mBackImageView).subscribe(o -> {
            onBackPressed();
        }).isDisposed();
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                baiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        RxView.clicks(mOrderDetailBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    new XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(true)
                            .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
                            .asCustom(new OrderDetailPopup(context, true, order))
                            .show();
                }).isDisposed();
        // Requests storage, audio and location permissions; CarryPassengerPermissionListener
        // receives the result.
        RxView.clicks(mNavigationIV).subscribe(o -> {
            XXPermissions.with(this)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .permission("android.permission.RECORD_AUDIO")
                    .permission("android.permission.ACCESS_FINE_LOCATION")
                    .permission("android.permission.ACCESS_COARSE_LOCATION")
                    .request(new CarryPassengerPermissionListener(this));
        }).isDisposed();
        // Opens location selection in CHANGE mode and passes the order along.
        RxView.clicks(mChangeEndAddressTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(context, SelectLocationActivity.class);
                    intent.putExtra("title", getString(R.string.navigation_change_end_address));
                    intent.putExtra("type", TripPhase.CHANGE);
                    intent.putExtra("OrderBean", order);
                    startActivity(intent);
                }).isDisposed();
        // The button text is the waiting state: the waiting-client text starts waiting and the
        // continue-service text ends it.
        RxView.clicks(mWaitingPassengerBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (mWaitingPassengerBtn.getText().toString().equals(getResources().getString(R.string.navigation_waiting_client))) {
                        startWaiting();
                    } else if (mWaitingPassengerBtn.getText().toString().equals(getResources().getString(R.string.navigation_continue_service))) {
                        stopWaiting();
                    }
                }).isDisposed();
        // The longer 1200 ms throttle guards the confirm request. Only the arrive text triggers
        // finishService.
        RxView.clicks(mArriveEndBtn).throttleFirst(1200, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (mArriveEndBtn.getText().toString().equals(getResources().getString(R.string.navigation_arrive_end))) {
                        finishService();
                    } else if (mArriveEndBtn.getText().toString().equals(getResources().getString(R.string.navigation_service_end))) {

                    }
                }).isDisposed();
        routeSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            // Null results and the ambiguous-address and not-found errors show a toast. Other
            // error codes are ignored. A good result draws its first line and becomes the source
            // for 1011 selections.
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                if (drivingRouteResult == null ||
                        drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR ||
                        drivingRouteResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    showToast(R.string.failed_find_suitable_driving_route);
                } else if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (drivingRouteResult.getRouteLines().size() > 0) {
                        selectedRouteIndex = 0;
                        routeResult = drivingRouteResult;
                        CustomDrivingRouteOverlay drivingRouteOverlay = new CustomDrivingRouteOverlay(baiduMap);
                        baiduMap.setOnMarkerClickListener(drivingRouteOverlay);
                        drivingRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                        int dis = drivingRouteResult.getRouteLines().get(0).getDistance();
                        int time = drivingRouteResult.getRouteLines().get(0).getDuration();
                        if (dis > 0 && time > 0) {
                            mMileageTimeTV.setVisibility(View.VISIBLE);
                            String disStr;
                            String timeStr;
                            if (dis < 1000) {
                                disStr = getString(R.string.all_distance) + dis + getString(R.string.navigation_m);
                            } else {
                                disStr = getString(R.string.all_distance) + String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", (dis / 1000.0)) + getString(R.string.mileage1);
                            }
                            if (time < 60) {
                                timeStr = TimeFormatUtils.formatDuration(time * 1000, true);
                            } else {
                                timeStr = TimeFormatUtils.formatDuration(time * 1000, false);
                            }
                            mMileageTimeTV.setText(disStr + timeStr);
                            updateEstimatedFee(Double.parseDouble(String.format(Locale.SIMPLIFIED_CHINESE,
                                    "%.2f", (dis / 1000.0))));
                        } else {
                            mMileageTimeTV.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(R.string.failed_find_suitable_driving_route);
                    }
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
    }

    /**
     * Total waiting time = open segment + server waitTime in minutes + cached waiting time. For
     * example, 30 s open, "2" minutes and a 60000 ms cache give 210000 ms.
     */
    private void refreshWaitingTime(){
        waitEndTime = System.currentTimeMillis();
        long lastTime = (waitEndTime - waitStartTime);
        long initTime = TextUtils.isEmpty(order.getWaitTime()) || !TextUtils.isDigitsOnly(order.getWaitTime()) ? 0 : Long.parseLong(order.getWaitTime()) * 60L * 1000L;
        lastTime += initTime;
        lastTime += order.getCacheWaitingTime();
        String time = getString(R.string.waiting) + TimeFormatUtils.formatDuration(lastTime, true);
        SpannableString spannableString = new SpannableString(time);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#353333")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5383E7")),
                3, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWaitingTimeTv.setText(spannableString);
        // Posts the total in milliseconds under code 1010 so other listeners can follow the clock.
        EventMessage eventMessage = new EventMessage(1010);
        eventMessage.setData(lastTime);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * Bound to the main looper so refreshRunnable updates views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshRunnable = () -> {
        refreshWaitingTime();
        scheduleRefresh(); // 安排下一次执行
    };
    /**
     * Removing any pending run first keeps a single one-second loop, even when waiting starts
     * again while a run is queued.
     */
    private void scheduleRefresh() {
        cancelRefresh();
        handler.postDelayed(refreshRunnable, 1000L);
    }

    /**
     * Interval runs on RxJava's default computation scheduler. The first tick comes after 1 s,
     * then one every 10 s, each pushing the last location and querying cached and live distance.
     */
    private void startLocationUpdates() {
        stopLocationUpdates();
        timerDisposable = Flowable.interval(1, 10, TimeUnit.SECONDS)
                .subscribe(i -> {
                    if (locationData != null && baiduMap != null) {
                        baiduMap.setMyLocationData(locationData);
                    }
                    if (trackListener != null) {
                        TraceManager.getInstance().queryCacheTrack(trackListener);
                        TraceManager.getInstance().queryDistance(trackListener);
                    }
                });
    }

    /**
     * Safe to call repeatedly; an already disposed timer is left alone.
     */
    private void stopLocationUpdates() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    private void cancelRefresh() {
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Nulling the receiver lets both the stop-gather path and onDestroy call this without
     * unregistering twice.
     */
    private void unregisterTrackReceiver() {
        if (trackReceiver != null) {
            unregisterReceiver(trackReceiver);
            trackReceiver = null;
        }
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    /**
     * Shows the same network toast for every path; the path argument is not used.
     */
    @Override
    public void netDisconnection(String path) {
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void onError(String path, String error) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onError(String path, Throwable e) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }

    /**
     * Route overlay that uses the app's own start and end point icons for its start and terminal
     * markers.
     */
    private static class CustomDrivingRouteOverlay extends DrivingRouteOverlay {
        private CustomDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_start_address_point);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_end_address_point);
        }
    }
}
