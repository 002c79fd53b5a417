/*
 * Runs as a bound Android service that keeps the latest device location, reports it on a timer and
 * reads pushed text aloud. The location listener stores each fix in currentLatLng and
 * currentAddress and posts it at once. A repeating timer then reposts that shared pair and uploads
 * it through the injected presenter, once for each role flag set in MMKV. A connectivity receiver
 * posts an event when the network is available, and EventBus subscribers hand push and navigation
 * text to the speech synthesizer. onCreate must inject before starting the timer, and onDestroy
 * removes the listener, receiver, bus registration, synthesizer and subscriptions.
 */
package com.jalravel.errand.ui.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.mmkv.MMKV;
import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.app.DriverApp;
import com.jalravel.errand.location.ApiKeys;
import com.jalravel.errand.location.LocationHelper;
import com.jalravel.errand.bean.PlaceMarker;
import com.jalravel.errand.bean.PushShowedResultHolder;
import com.jalravel.errand.bean.PushTextMessageHolder;
import com.jalravel.errand.bean.StringBox;
import com.jalravel.errand.speech.UiSpeechListener;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.di.module.LocationModule;
import com.jalravel.errand.presenter.FeedbackPresenter;

import lib.log.util.LogUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import org.jetbrains.annotations.NotNull;

public class LocationService extends Service {
    private final IBinder binder = new LocationBinder();
    /**
     * Period of the location timer in seconds; it is read only when startLocationTimer builds the
     * interval, so a later change has no effect until the timer is restarted.
     */
    private int updateIntervalSeconds = 10;
    private LocationHelper locationClient;
    /**
     * Kept as one instance so the object passed to registerListener is the same one removed in
     * onDestroy.
     */
    private BaiduLocationListener locationListener = new BaiduLocationListener();

    /**
     * Null until the first fix arrives; the timer still posts it while null, but uploadLocation
     * skips uploading in that case.
     */
    private LatLng currentLatLng;
    private String currentAddress = "";
    /**
     * Package-private rather than private so the generated members injector in this package can
     * assign it; it stays null until onCreate runs injection.
     */
    @Inject
    FeedbackPresenter presenter;
    /**
     * Handles for the in-flight upload requests, one per role, disposed before each new upload and
     * on destroy.
     */
    private Disposable driverSubscription;
    private Disposable riderSubscription;
    private Disposable timerSubscription;

    private SpeechSynthesizer speechSynthesizer;
    protected Handler handler;

    /**
     * Posts an EventMessage with code 99999 only when a network is available after a connectivity
     * change; losing the connection posts nothing.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        private static final String NETWORK_CONNECT_CHANGED_TAG = "NetworkConnectChanged";

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean current = NetworkUtils.isNetworkAvailable(context);
            LogUtil.log(NETWORK_CONNECT_CHANGED_TAG, "onReceive: 当前网络 " + current);
            if (current) {
                EventMessage msg = new EventMessage(99999);
                EventBus.getDefault()
                        .post(msg);
            }
        }
    };

    private class BaiduLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result leaves the previous fix in place and posts nothing.
            if (location == null) {
                return;
            }
            // Overwrites the fields the timer reads, then posts the fix at once as code 1023 with
            // a PlaceMarker, separately from the timer's own post.
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            currentAddress = location.getAddrStr();
            PlaceMarker placeMarker = new PlaceMarker(currentLatLng, currentAddress);
            EventMessage msg = new EventMessage(1023);
            msg.setData(placeMarker);
            EventBus.getDefault()
                    .post(msg);
        }
    }

    private void initLocationClient() {
        locationClient = new LocationHelper(getApplicationContext());
        locationClient.registerListener(locationListener);
        locationClient.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((DriverApp) getApplication()).getComponent()
                .plus(new LocationModule())
                .inject(LocationService.this);
        // Injection above must come first, because each timer tick calls uploadLocation, which
        // uses presenter; the first tick fires one second after this call.
        initLocationClient();
        startLocationTimer();
        registerNetworkReceiver();
        initSpeechSynthesizer();
        // Registered last, after the synthesizer exists, so push events delivered from here on can
        // be spoken.
        EventBus.getDefault()
                .register(this);
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        EventBus.getDefault()
                .unregister(this);
        unregisterNetworkReceiver();
        // Stops and releases the engine, then nulls the field so a later speak call only logs an
        // error instead of using a released instance.
        if (speechSynthesizer != null) {
            speechSynthesizer.stop();
            speechSynthesizer.release();
            speechSynthesizer.setSpeechSynthesizerListener(null);
            speechSynthesizer = null;
        }
        // Exceptions here are printed and swallowed so super.onDestroy still runs.
        try {
            locationClient.unregisterListener(locationListener);
            disposeTimerSubscription();
            disposeUploadSubscriptions();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * In BACKGROUND mode EventBus delivers this off the main thread, so synthesis is not started
     * on the UI thread; only non-empty content is spoken, the title is just logged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPlayEvent(PushShowedResultHolder message) {
        XGPushShowedResult textMessage = message.getPushResult();
        LogUtil.log("----getTitle-=" + textMessage.getTitle());
        LogUtil.log("----getContent-=" + textMessage.getContent());
        if (!TextUtils.isEmpty(textMessage.getContent())) {
            speak(textMessage.getContent());
        }
    }

    /**
     * Only logs a pushed text message; a null message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRefreshEvent(PushTextMessageHolder message) {
        XGPushTextMessage textMessage = message.getTextMessage();
        if (null != textMessage) {
            LogUtil.log("----getTitle-=" + textMessage.getTitle());
            LogUtil.log("----getContent-=" + textMessage.getContent());
        }
    }

    /**
     * Speaks prompt text carried in a StringBox, skipping null or empty text.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPlayBikeNaviEvent(StringBox stringBox) {
        LogUtil.log("----getContent-=" + stringBox.getText());
        if (!TextUtils.isEmpty(stringBox.getText())) {
            speak(stringBox.getText());
        }
    }

    /**
     * Runs on every timer tick. Earlier requests are disposed first, so with a 10 second period a
     * report still unfinished after one period is cancelled by the next. Nothing is sent while
     * offline or before the first fix. The two roles are independent: with both flags at 1, two
     * requests go out per tick, and any other flag value skips that role.
     */
    private void uploadLocation() {
        disposeUploadSubscriptions();
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            if (null != currentLatLng) {
                if (getDriverFlag() == 1) {
                    // Longitude goes before latitude, both as decimal strings, together with the
                    // last address.
                    driverSubscription = presenter.reportPosition(String.valueOf(currentLatLng.longitude), String.valueOf(currentLatLng.latitude), currentAddress)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(r -> {
                                    if (r.getCode() == BaseConstant.SUCCESS) {
                                    } else if (r.getCode() == BaseConstant.NOT_LOGIN) {
                                    } else  {
                                    }
                            }, throwable -> {
                                    throwable.printStackTrace();
                            });
                }
                if (getRiderFlag() == 1) {
                    riderSubscription = presenter.reportErrandPosition(String.valueOf(currentLatLng.longitude), String.valueOf(currentLatLng.latitude), currentAddress)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(r -> {
                                    if (r.getCode() == BaseConstant.SUCCESS) {
                                    } else if (r.getCode() == BaseConstant.NOT_LOGIN) {
                                    } else  {
                                    }
                            }, throwable -> {
                                    throwable.printStackTrace();
                            });
                }

            }
        }
    }

    /**
     * Disposing first makes a second call restart the timer rather than run two. With interval(1,
     * 10, SECONDS) ticks come at 1 s, 11 s, 21 s and so on, on RxJava's computation scheduler;
     * each tick posts the current PlaceMarker, even with a null position, and then uploads.
     */
    private void startLocationTimer() {
        disposeTimerSubscription();
        timerSubscription = Flowable.interval(1, updateIntervalSeconds, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    // 发送位置信息
                    PlaceMarker placeMarker = new PlaceMarker(currentLatLng, currentAddress);
                    EventBus.getDefault()
                            .post(placeMarker);
                    // 上传信息
                    uploadLocation();
                });
    }

    /**
     * The null and disposed checks let this run before any upload exists and more than once.
     */
    private void disposeUploadSubscriptions() {
        if (null != driverSubscription && !driverSubscription.isDisposed()) {
            driverSubscription.dispose();
        }
        if (null != riderSubscription && !riderSubscription.isDisposed()) {
            riderSubscription.dispose();
        }
    }

    private void disposeTimerSubscription() {
        if (null != timerSubscription && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
    }

    /**
     * Paired with unregisterNetworkReceiver in onDestroy; unregistering a receiver that was never
     * registered makes Android throw.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        if (null != networkReceiver) unregisterReceiver(networkReceiver);
    }

    /**
     * Returns 0 when the key is absent; uploadLocation treats only 1 as enabled.
     */
    protected int getDriverFlag() {
        MMKV kv = MMKV.defaultMMKV();
        int isDriverLogined = 0;
        if (kv.containsKey("driverFlag")) {
            isDriverLogined = kv.decodeInt("driverFlag", 0);
        }
        return isDriverLogined;
    }

    /**
     * Same lookup as getDriverFlag, under the rider key.
     */
    protected int getRiderFlag() {
        MMKV kv = MMKV.defaultMMKV();
        int isRiderLogined = 0;
        if (kv.containsKey("riderFlag")) {
            isRiderLogined = kv.decodeInt("riderFlag", 0);
        }
        return isRiderLogined;
    }

    /**
     * Builds a main-looper handler for the speech listener, then sets up the shared
     * SpeechSynthesizer in online mode. Each setup return code is only logged, so a failed step
     * neither stops setup nor clears the field.
     */
    private void initSpeechSynthesizer() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NotNull Message msg) {
                super.handleMessage(msg);
                Object obj = msg.obj;
            }
        };
        // 初始化语音微服务
        UiSpeechListener listener = new UiSpeechListener(handler);

        speechSynthesizer = SpeechSynthesizer.getInstance();
        // 设置上下文
        speechSynthesizer.setContext(this);
        // 设置语音合成状态监听器
        speechSynthesizer.setSpeechSynthesizerListener(listener);


        // 设置appId，appKey.secretKey

        int result = speechSynthesizer.setAppId(ApiKeys.getAppId());
        LogUtil.log("result1", "error code :" + result + " method:setAppId");
        result = speechSynthesizer.setApiKey(ApiKeys.getApiKey(), ApiKeys.getSecretKey());
        LogUtil.log("result1", "error code :" + result + " method:setApiKey");
        TtsMode ttsMode = TtsMode.ONLINE;
        // 在setAppId,setApiKey方法调用之后
        int initResult = speechSynthesizer.initTts(ttsMode);
        LogUtil.log("result1", "------result--------=" + initResult);
    }

    /**
     * Returns early when the synthesizer was released in onDestroy. The speed parameter is set
     * again before every utterance, and a nonzero speak result is only logged.
     */
    private void speak(String str) {
        if (speechSynthesizer == null) {
            LogUtil.log("[ERROR], 初始化失败");
            return;
        }
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "4");
        int result = speechSynthesizer.speak(str);
        if (result != 0) {
            LogUtil.log("error code :" + result + " method:speak");
        }
    }

    /**
     * Returned from onBind so a bound client gets this service instance directly.
     */
    public class LocationBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }
}
