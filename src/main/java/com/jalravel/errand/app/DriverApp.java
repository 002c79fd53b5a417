/*
 * Application entry point that builds the app-wide Dagger component, configures push, and tracks
 * activity lifecycle state for other code to read through its getters. onCreate first sets the
 * static instance and the component, then registers lifecycle callbacks. The navigation, map,
 * update, crash-report and X5 WebView SDKs start only when the stored agreement flag is true. The
 * lifecycle callbacks share fields with the getters: a started-activity count decides foreground
 * state, MainActivity creation and destruction toggle mainActivityAlive, and a pending intent set
 * from outside is started on a later resume.
 */
package com.jalravel.errand.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.core.module.AppModule;
import com.jalravel.errand.BuildConfig;
import com.jalravel.errand.R;
import com.jalravel.errand.location.ApiKeys;
import com.jalravel.errand.location.LocationHelper;
import com.jalravel.errand.core.util.AppComponentHolder;
import com.jalravel.errand.ui.activity.MainActivity;

import lib.log.util.LogUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * application for driver app
 */
public class DriverApp extends DaggerApplication {

    private static final String LOG_TAG = "DriverApp";
    private static DriverApp instance;
    public final static String APP_NAME = "DriverApp";
    public final static String APP_FOLDER_NAME = "driver";
    public final static String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    private AppComponent component;
    /**
     * Intent waiting to be started from the next qualifying resume; it is cleared once started.
     */
    private Intent pendingIntent;
    private String currentActivityName;
    /**
     * True from an activity's resume until an activity with that same class name pauses.
     */
    private boolean activityResumed;
    private boolean mainActivityAlive;
    /**
     * Incremented on each start and decremented on each stop. During a switch from A to B, B
     * starts (2) before A stops (1), so the count stays above zero while any screen is visible.
     */
    private int startedActivityCount = 0;

    static {
        // Static, so the default header and footer creators are set before any SmartRefreshLayout
        // is built. The header shows the last refresh time and the footer uses a drawable size of
        // 20.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, R.color.color_989898);//全局设置主题颜色
            return new ClassicsHeader(context).setEnableLastTime(true);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setDrawableSize(20));
    }

    /**
     * Reads the isShowAgreement flag from the default MMKV store. A missing key counts as false,
     * so on first launch the gated SDK setup in onCreate is skipped.
     */
    private boolean isAgreementShown() {
        MMKV mmkv = MMKV.defaultMMKV();
        boolean isShowAgreement = false;
        if (mmkv.containsKey("isShowAgreement")) {
            isShowAgreement = mmkv.decodeBool("isShowAgreement");
        }
        return isShowAgreement;
    }

    private void registerActivityCallbacks() {
        new LocationHelper(getApplicationContext());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (activity instanceof MainActivity) {
                    mainActivityAlive = true;
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // The intent fires only if MainActivity exists and no activity is marked resumed,
                // and it is started from the activity now resuming. If it is set while A is in
                // front, nothing happens until A pauses and the next activity, or A again,
                // resumes.
                if (mainActivityAlive && !activityResumed && pendingIntent != null) {
                    activity.startActivity(pendingIntent);
                    pendingIntent = null;
                }
                currentActivityName = activity.getClass().getSimpleName();
                activityResumed = true;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Matched by simple class name, so a pause from an activity other than the last
                // resumed one leaves the flag set.
                if (activity.getClass().getSimpleName().equals(currentActivityName)) {
                    activityResumed = false;
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedActivityCount--;
                LogUtil.log("---mCount-=" + startedActivityCount);
                if (startedActivityCount == 0) {
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity instanceof MainActivity) {
                    mainActivityAlive = false;
                }
            }
        });
    }

    private void initComponent() {
        // Only AppModule is passed in, built from this application. The component exists only
        // after this runs in onCreate.
        component = DaggerErrandAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    /**
     * Returns the instance stored in onCreate, or null before onCreate has run.
     */
    public static DriverApp getInstance() {
        return instance;
    }

    private void initStub() {
    }

    /**
     * Returns the directory in which the navigation SDK stores its files
     *
     * @return The root path of the baidu navigation module
     */
    private String getStoragePath() {
        // On Android Q and later this is the app-specific external files directory, or the
        // internal files directory if that is null or missing. On older versions it is the root of
        // shared external storage.
        String directory = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File externalDir = getExternalFilesDir(null);
            if (externalDir == null || !externalDir.exists()) {
                directory = this.getFilesDir().getPath();
            } else {
                directory = externalDir.getPath();
            }
        } else {
            directory = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return directory;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initComponent and the SDK setup, so later code, including the callbacks
        // registered below, can reach the application through getInstance.
        instance = this;
        //initialize the application component
        initComponent();

        XGPushConfig.enableDebug(this, BuildConfig.DEBUG);
        XGPushConfig.setOppoPushAppId(getApplicationContext(), "YOUR_OPPO_PUSH_APP_ID");
        XGPushConfig.setOppoPushAppKey(getApplicationContext(), "YOUR_OPPO_PUSH_APP_KEY");
        XGPushConfig.setMiPushAppId(instance, "YOUR_MI_PUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(instance, "YOUR_MI_PUSH_APP_KEY");
        XGPushConfig.enablePullUpOtherApp(instance,false);
        // 打开厂商通道
        XGPushConfig.enableOtherPush(instance, true);

        // Android P and later do not let processes share one WebView data directory, so any
        // process whose name differs from the package name gets its own suffix. This has to happen
        // before that process creates a WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (processName != null && !processName.equals(getPackageName())) {
                android.webkit.WebView.setDataDirectorySuffix(processName);
            }
        }

        XGPushConfig.enableShowInMsg(instance, true);
        //init wxapi
        AppComponentHolder.getInstance().initWxApi(this, "YOUR_WX_APP_ID");
        registerActivityCallbacks();
        initStub();
        LogUtil.setEnabled(BuildConfig.ENABLE_LOG);
        // Everything in this block depends on the agreement flag. When it is false, none of the
        // navigation, map, update, crash or X5 setup runs in this call.
        if (isAgreementShown()) {
            // Skipped when the navigation manager is already initialized, so init runs at most
            // once per process from here.
            if (!BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
                BNaviInitConfig config = new BNaviInitConfig.Builder()
                        .sdcardRootPath(getStoragePath())
                        .appFolderName(APP_FOLDER_NAME)
                        .naviInitListener(new IBaiduNaviManager.INaviInitListener() {
                            @Override
                            public void onAuthResult(int status, String msg) {
                                // Status 0 is logged as a key check success; any other value logs
                                // the message.
                                if (0 == status) {
                                    LogUtil.log(LOG_TAG,"key校验成功!");
                                } else {
                                    LogUtil.log(LOG_TAG,"key校验失败, " + msg);
                                }
                            }

                            @Override
                            public void initStart() {
                                LogUtil.log(LOG_TAG,"initStart");
                            }

                            @Override
                            public void initSuccess() {
                                LogUtil.log(LOG_TAG,"initSuccess");
                                // 初始化tts
                                BaiduNaviManagerFactory.getBaiduNaviManager().enableOutLog(true);
                                LogUtil.log(LOG_TAG,"cuid = " + BaiduNaviManagerFactory.getBaiduNaviManager().getCUID());
                                // TTS setup waits for navigation init to succeed; if initFailed is
                                // called instead, TTS never starts.
                                initTts();
                            }

                            @Override
                            public void initFailed(int errCode) {
                                LogUtil.log(LOG_TAG,"initFailed-"+errCode);
                            }
                        }).build();
                BaiduNaviManagerFactory.getBaiduNaviManager().init(this, config);
            }

            SDKInitializer.initialize(this);
            // Coordinates are set to BD09LL, so points the map SDK takes and returns use that
            // system.
            SDKInitializer.setCoordType(CoordType.BD09LL);

            Beta.autoInit = true;

            //true表示初始化时自动检查升级;  false表示不会自动检查升级,需要手动调用Beta.checkUpgrade()方法;
            Beta.autoCheckAppUpgrade = true;

            //设置升级检查周期
            Beta.upgradeCheckPeriod = 1000;

            //设置启动延时为4s
            Beta.initDelay = 4 * 1000;

            //设置通知栏大图标，largeIconId为项目中的图片资源;
            Beta.largeIconId = R.mipmap.ic_launcher;

            //设置状态栏小图标，smallIconId为项目中的图片资源Id;
            Beta.smallIconId = R.mipmap.ic_launcher;
            //设置更新弹窗默认展示的banner，defaultBannerId为项目中的图片资源Id;
            Beta.defaultBannerId = R.mipmap.ic_launcher;

            //设置sd卡的Download为更新资源存储目录;
            Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

            Beta.showInterruptedStrategy = true;
            // 设置是否显示消息通知
            Beta.enableNotification = true;
            BuglyStrategy strategy = new BuglyStrategy();
            strategy.setAppChannel("DriverApprelease");
            // Bugly.init runs only for non-debug builds; the crash report setup below is not gated
            // on DEBUG.
            if (!BuildConfig.DEBUG) {
                Bugly.init(getApplicationContext(), BUGLY_APP_ID, false, strategy);
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);

            // 在调用TBS初始化、创建WebView之前进行如下配置
            QbSdk.initTbsSettings(map);

            // X5内核初始化接口
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean x5CoreLoaded) {
                    // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                    LogUtil.log(LOG_TAG, " onViewInitFinished is " + x5CoreLoaded);
                }

                @Override
                public void onCoreInitFinished() {

                }
            };
            //x5內核异步预加载 setDownloadWithoutWifi 同意移动网络下载x5内核
            QbSdk.setDownloadWithoutWifi(true);
            QbSdk.initX5Environment(getApplicationContext(), cb);


            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(instance);
            // On each crash the callback attaches the X5 WebView crash message under the key
            // x5crashInfo, plus a fixed UTF-8 byte payload as extra data.
            userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

                @Override
                public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                              String errorMessage, String errorStack) {
                    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                    String x5CrashInfo = WebView.getCrashExtraMessage(instance);
                    map.put("x5crashInfo", x5CrashInfo);
                    return map;
                }

                @Override
                public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                               String errorMessage, String errorStack) {
                    try {
                        return "Extra data.".getBytes(StandardCharsets.UTF_8);
                    } catch (Exception e) {
                        return null;
                    }
                }
            });

            // ENABLE_LOG is passed as the debug flag, so crash-report logging follows the same
            // build setting as LogUtil.
            CrashReport.initCrashReport(getApplicationContext(), BUGLY_APP_ID, BuildConfig.ENABLE_LOG, userStrategy);
        }
    }

    private void initTts() {
        // Uses the same storage path and folder name as navigation init, plus the app id, API key
        // and secret key from ApiKeys.
        BNTTsInitConfig config = new BNTTsInitConfig.Builder()
                .context(this.getApplicationContext())
                .sdcardRootPath(getStoragePath())
                .appFolderName(APP_FOLDER_NAME)
                .appId(ApiKeys.getAppId())
                .appKey(ApiKeys.getApiKey())
                .secretKey(ApiKeys.getSecretKey())
                .build();
        BaiduNaviManagerFactory.getTTSManager().initTTS(config);
    }

    /**
     * Null until onCreate has built the component.
     */
    public AppComponent getComponent() {
        return this.component;
    }

    public Intent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(Intent intent) {
        this.pendingIntent = intent;
    }

    public String getCurrentActivityName() {
        return currentActivityName;
    }

    /**
     * True between MainActivity's onCreate and onDestroy callbacks.
     */
    public boolean isMainActivityAlive() {
        return mainActivityAlive;
    }

    /**
     * True while at least one activity is between onStart and onStop.
     */
    public boolean isAppInForeground() {
        return startedActivityCount != 0;
    }

}
