/*
 * Runs the login screen: it fills in saved credentials, makes the user accept the user agreement
 * and privacy policy before any login request, and starts the navigation, voice, map,
 * update-check, browser-kernel and crash-report SDKs from that dialog's confirm action. A
 * throttled login click goes to attemptLogin, which validates the input, requests permissions and
 * then calls the injected presenter. showLogin, the LoginView callback for a login response,
 * writes the user to the database and to the base class's saved settings and then opens
 * MainActivity. onCreate binds the views and injects the presenter before initView and
 * setListener, which both use them.
 */
package com.jalravel.errand.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.jalravel.common.app.DaggerApplication;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.location.ApiKeys;
import com.jalravel.errand.core.util.AppUtils;
import com.jalravel.errand.common.base.CommonActivity;
import com.jalravel.errand.common.bean.LoginBean;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.UserBean;
import com.jalravel.errand.di.module.LoginModule;
import com.jalravel.errand.presenter.LoginPresenter;
import com.jalravel.errand.mvp.view.LoginView;

import lib.log.util.LogUtil;
import com.jakewharton.rxbinding4.view.RxView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import com.hjq.permissions.OnPermissionCallback;
import com.lxj.xpopup.XPopup;
import androidx.annotation.NonNull;

/**
 * 描述：登录
 */
public class LoginActivity extends CommonActivity implements LoginView {

    /**
     * Set by ButterKnife.bind in onCreate from the activity_login layout, so these four view
     * fields are null before that call.
     */
    @BindView(R.id.login_mobile_et) AppCompatEditText mMobileEt;
    @BindView(R.id.login_password_et) AppCompatEditText mPasswordEt;
    @BindView(R.id.login_login_btn) AppCompatButton mLoginBtn;
    @BindView(R.id.login_forget_tv) AppCompatTextView mForgetTv;
    /**
     * Supplied by the LoginModule subcomponent in onCreate; it must be set before the first login
     * click, and onDestroy releases it.
     */
    @Inject LoginPresenter presenter;

    /**
     * Holds the most recent agreement dialog; each showAgreementDialog call replaces it, and the
     * popup is built to destroy itself when dismissed.
     */
    private ConfirmPopupView    agreementPopup;

    /**
     * Opens the same screen as openUserAgreement but with type 2 instead of 1, so the extra value
     * alone picks which text is shown.
     */
    private void openPrivacyPolicy() {
        // 这是隐私政策
        Intent intent = new Intent(mContext, UserAgreementActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * Checks run in order and the first failure shows a toast and returns: empty mobile, empty
     * password, a space inside the password, then agreement not yet accepted; only then are
     * permissions requested.
     */
    private void attemptLogin() {
        // requireNonNull throws if the field has no Editable, so this relies on the views being
        // bound; trimming here means a password typed with spaces at either end is sent without
        // them.
        String mobile = Objects.requireNonNull(mMobileEt.getText()).toString().trim();
        String password = Objects.requireNonNull(mPasswordEt.getText()).toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.login_mobile_hint);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast(R.string.login_password_hint);
            return;
        }

        // After trimming, this only catches inner spaces: " abcd " becomes "abcd" and passes,
        // while "ab cd" is rejected.
        if (password.contains(" ")) {
            showToast(R.string.login_password_cannot_contain_spaces);
            return;
        }

        // 判断是否已经同意用户协议和隐私政策
        if (!isShowAgreement()) {
            // Returns without logging in; accepting the dialog records consent and starts the SDKs
            // but does not resume this method, so the user taps login again.
            showAgreementDialog();
            return;
        }

        // Login proceeds whatever the user answers, because both callbacks call presenter.login
        // with the same arguments; the request only decides which permissions the app holds
        // afterwards.
        XXPermissions.with(this)
            .permission("android.permission.READ_PHONE_STATE")
            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .permission("android.permission.ACCESS_COARSE_LOCATION")
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> granted, boolean all) {
                    // A partial grant also reaches onDenied, which logs in; here only a full grant does.
                    if (all) {
                        // The third argument is "1" when the app's notifications are enabled and
                        // "0" otherwise; the fourth is the device description from AppUtils.
                        presenter.login(mobile, password,
                            NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled() ? "1" : "0",
                            AppUtils.getDeviceInfo(mContext));
                    }
                }

                @Override
                public void onDenied(List<String> denied, boolean never) {
                    // 权限被拒绝时仍然登录
                    presenter.login(mobile, password,
                        NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled() ? "1" : "0",
                        AppUtils.getDeviceInfo(mContext));
                }
            });

    }


    /**
     * finish removes the login screen from the back stack, so pressing back in MainActivity does
     * not return here.
     */
    private void goToMain() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 获取导航 SDK 使用的存储根路径
     */
    private String getStorageDirPath() {
        // On Android 10 and later the app-specific external files directory is used, falling back
        // to internal storage when it is null or absent; older versions use the shared external
        // storage root.
        String dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File f = this.getExternalFilesDir(null);
            if (f != null && f.exists()) {
                dir = f.getPath();
            } else {
                dir = this.getFilesDir().getPath();
            }
        } else {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        return dir;
    }


    /**
     * Sets the Beta upgrade options as static fields first and then calls Bugly.init with a
     * channel name; it runs from the agreement dialog's confirm action.
     */
    private void initBugly() {
        // 设置是否开启自动检查更新升级功能
        Beta.autoInit = true;
        // 设置是否自动检查应用更新
        Beta.autoCheckAppUpgrade = true;
        // 设置检查更新周期为1000 ms
        Beta.upgradeCheckPeriod = 1000;
        // 设置首次检查更新延迟时间为4000 ms
        Beta.initDelay = 4000;

        // 设置通知栏大图标，largeIconId为项目中的图片资源
        Beta.largeIconId = R.mipmap.ic_launcher;
        // 设置通知栏小图标，smallIconId为项目中的图片资源
        Beta.smallIconId = R.mipmap.ic_launcher;
        // 设置更新弹窗默认展示的banner，bannerId为项目中的图片资源
        Beta.defaultBannerId = R.mipmap.ic_launcher;

        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // 设置sd卡的Download为更新资源存储目录
        Beta.showInterruptedStrategy = true;
        // 设置是否显示通知信息
        Beta.enableNotification = true;
        /***** 统一初始化Bugly产品，包含Beta *****/
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel("DriverApprelease");
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Returns at once if the navigation manager reports it is already initialised, so accepting
     * the agreement more than once does not re-run setup.
     */
    private void initBaiduNavi() {
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            return;
        }
        BNaviInitConfig config = new BNaviInitConfig.Builder()
            .sdcardRootPath(getStorageDirPath())
            .appFolderName("driver")
            .naviInitListener(new IBaiduNaviManager.INaviInitListener() {
            @Override
            public void initSuccess() {
                LogUtil.log(LoginActivity.class.getSimpleName(), "initSuccess");
                // TTS setup is chained here, so voice is initialised only after navigation reports
                // success; a failed init only logs the error code.
                BaiduNaviManagerFactory.getBaiduNaviManager()
                    .enableOutLog(true);
                String cuid = BaiduNaviManagerFactory.getBaiduNaviManager()
                    .getCUID();
                LogUtil.log(LoginActivity.class.getSimpleName(), "cuid = " + cuid);
                initBaiduTts();
            }

            @Override
            public void initStart() {
                LogUtil.log(LoginActivity.class.getSimpleName(), "initStart");
            }

            @Override
            public void initFailed(int errCode) {
                LogUtil.log(LoginActivity.class.getSimpleName(), "initFailed-" + errCode);
            }

            @Override
            public void onAuthResult(int status, String msg) {
                String result;
                // A status of 0 is logged as key validation success; any other value is logged
                // together with the SDK's message.
                if (0 == status) {
                    result = "key校验成功!";
                } else {
                    result = "key校验失败, " + msg;
                }

                LogUtil.log(LoginActivity.class.getSimpleName(), result);
            }

        }).build();

        // Initialisation uses the application instance rather than this activity, so the SDK does
        // not hold on to the login screen.
        BaiduNaviManagerFactory.getBaiduNaviManager()
            .init(DaggerApplication.getInstance(), config);
    }

    /**
     * Uses the same storage root and "driver" folder as navigation, with app id, key and secret
     * read from ApiKeys.
     */
    private void initBaiduTts() {
        BNTTsInitConfig config = new BNTTsInitConfig.Builder()
            .context(getApplicationContext())
            .sdcardRootPath(getStorageDirPath())
            .appFolderName("driver")
            .appId(ApiKeys.getAppId())
            .appKey(ApiKeys.getApiKey())
            .secretKey(ApiKeys.getSecretKey())
            .build();

        BaiduNaviManagerFactory.getTTSManager()
            .initTTS(config);
    }

    /**
     * Sets up the X5 browser kernel, then registers a Bugly crash reporter whose callback attaches
     * X5 crash details to each report.
     */
    private void initX5AndCrashReport() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", Boolean.TRUE);
        map.put("use_dexloader_service", Boolean.TRUE);
        // The TBS settings are passed before initX5Environment so they are in place when the
        // kernel starts loading.
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean is_x5) {
                // x5內核初始化完成的回调
                LogUtil.log(LoginActivity.class.getSimpleName(), " onViewInitFinished is " + is_x5);
            }

            @Override
            public void onCoreInitFinished() { }
        };

        // Lets the kernel download over mobile data as well as Wi-Fi; the result of the kernel
        // load is only logged in onViewInitFinished.
        QbSdk.setDownloadWithoutWifi(true); // 允许用户在不接入wifi的环境下进行内核下载。
        QbSdk.initX5Environment(getApplicationContext(), cb);

        // Bugly 崩溃回调中附加 x5 崩溃信息
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(DaggerApplication.getInstance());
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                          String errorMessage, String errorStack) {
                Map<String, String> map = new LinkedHashMap<>();
                // Each crash report gets one extra entry under the key "x5crashInfo", filled with
                // the WebView crash message at the time of the crash.
                map.put("x5crashInfo", WebView.getCrashExtraMessage(DaggerApplication.getInstance()));
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int i, String s, String s1, String s2) {
                try {
                    // Every crash report receives the same fixed bytes as extra data, whatever the
                    // crash type or message.
                    return "Extra data.".getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    return null;
                }
            }
        });
        // Uses the strategy built above so the crash callback takes effect; this runs only after
        // the user has agreed.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Called from UserAgreementSpan; type 1 here against 2 in openPrivacyPolicy decides which
     * document UserAgreementActivity shows.
     */
    private void openUserAgreement() {
        Intent intent = new Intent(mContext, UserAgreementActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Makes its span of the dialog text a link that opens the user agreement; both span classes
     * draw the same colour without an underline.
     */
    private class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            openUserAgreement();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Applied after super, so this colour and the removed underline replace the default
            // link style.
            ds.setColor(Color.parseColor("#2999E9"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same drawing as UserAgreementSpan, but a click opens the privacy policy.
     */
    private class PrivacySpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            openPrivacyPolicy();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#2999E9"));
            ds.setUnderlineText(false);
        }
    }
    
    /**
     * The links sit at fixed character offsets, 22 to 28 and 29 to 35 with the end excluded, so
     * each covers six characters; if the string resource changes these must move with it, and a
     * text shorter than 35 characters makes setSpan throw.
     */
    private void showAgreementDialog() {
        String content = getString(R.string.driver_login_user_agreement_content);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // 用户协议的索引值
        spannableStringBuilder.setSpan(new UserAgreementSpan(), 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 隐私政策协议的索引值
        spannableStringBuilder.setSpan(new PrivacySpan(), 29, 35, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Back presses and outside touches cannot dismiss the dialog, so the user must pick a
        // button: confirm records consent and starts the SDKs, and the other button finishes the
        // activity.
        agreementPopup = new XPopup.Builder(mContext)
            .maxWidth((int) getResources().getDimension(R.dimen.dp_320))
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asConfirm(getString(R.string.driver_login_user_agreement_title), spannableStringBuilder,
                getString(R.string.driver_no_agreed), getString(R.string.driver_agreed),
                () -> {
                    // Consent is saved before the SDKs start, so a failure during setup does not
                    // bring the dialog back on the next launch.
                    setShowAgreement(true);
                    initBaiduNavi();
                    // 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
                    SDKInitializer.initialize(DaggerApplication.getInstance());
                    // 设置坐标类型为百度经纬度坐标
                    SDKInitializer.setCoordType(CoordType.BD09LL);
                    // 初始化 Bugly 升级检测
                    initBugly();
                    initX5AndCrashReport();
                }, this::finish, false, R.layout.xpopup_user_agreement_and_privacy);
        // Without LinkMovementMethod the ClickableSpans never receive taps; the transparent
        // highlight hides the default background shown while a link is pressed.
        agreementPopup.getContentTextView()
            .setMovementMethod(LinkMovementMethod.getInstance());
        agreementPopup.getContentTextView()
            .setHighlightColor(Color.TRANSPARENT);
        agreementPopup.show();
    }

    @Override
    protected void initView() {
        // Makes the layout full screen with a transparent navigation bar and light status-bar
        // icons.
        ImmersionBar.with(this)
            .transparentNavigationBar()
            .statusBarDarkFont(false)
            .fullScreen(true)
            .init();

        // Fills both fields from the saved settings so a returning user can log in with one tap;
        // the cursor is placed by setEditTextCursorLocation.
        mMobileEt.setText(getMobile());
        setEditTextCursorLocation(mMobileEt);
        mPasswordEt.setText(getPassword());

        // 弹出用户协议
        if (!isShowAgreement()) {
            // Shown on each launch until accepted, because only the dialog's confirm action sets
            // the flag.
            showAgreementDialog();
        }

        // 如果存在推送别名，则解绑该推送账号
        if (!TextUtils.isEmpty(getAlias())) {
            // Removes the push account stored under the previous alias; showLogin saves a new
            // alias after the next successful login.
            XGPushManager.delAccount(getApplicationContext(), getAlias());
        }
    }

    @Override
    protected void setListener() {
        // throttleFirst passes a click and then ignores further clicks for 500 ms: taps at 0, 200
        // and 600 ms trigger two logins, at 0 and 600.
        RxView.clicks(mLoginBtn)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(click -> attemptLogin())
            .isDisposed();

        // 忘记密码
        RxView.clicks(mForgetTv)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(click -> startActivity(new Intent(mContext, ForgetPasswordActivity.class)))
            .isDisposed();
    }

    @Override
    public void showLogin(BaseBean<LoginBean> bean) {
        // Any code other than SUCCESS only shows the server's message, and nothing is saved.
        if (bean.getCode() == BaseConstant.SUCCESS.intValue()) {
            LoginBean loginBean = bean.getData();
            // 将用户信息保存到数据库
            UserBean userBean = new UserBean();
            LoginBean.DriverRiderInfoBean driverRiderInfo = bean.getData().getDriverRiderInfo();
            // 推送别名
            String pushAlias = "rider_driver_id_" + driverRiderInfo.getRiderDriverId();
            LogUtil.log("--pushAlias--=" + pushAlias);
            LogUtil.log("--getPushAlias--=" + getAlias());

            userBean.setUserId(driverRiderInfo.getRiderDriverId());
            // Driver details are filled first and rider details afterwards, so an account with
            // both flags set to 1 and both infos present keeps the rider's name, mobile and
            // avatar.
            if (driverRiderInfo.getDriverFlag() == 1 && bean.getData().getUserInfo() != null) {
                // 司机端信息
                userBean.setName(bean.getData().getUserInfo().getDriverName());
                userBean.setMobile(bean.getData().getUserInfo().getMobile());
                userBean.setAvatar(bean.getData().getUserInfo().getHeadimgurl());
            }
            if (driverRiderInfo.getRiderFlag() == 1 && bean.getData().getRiderInfo() != null) {
                // 跑腿端信息
                userBean.setName(bean.getData().getRiderInfo().getRiderName());
                userBean.setMobile(bean.getData().getRiderInfo().getMobile());
                userBean.setAvatar(bean.getData().getRiderInfo().getHeadimgurl());
            }
            userBean.setSessionId(loginBean.getSessionId());
            userBean.setPassword(Objects.requireNonNull(mPasswordEt.getText()).toString().trim());
            // The user row is inserted on the thread that calls showLogin, before the saved
            // settings below are written.
            AppDatabase.getInstance(mContext)
                .userDao()
                .insert(userBean);

            // 保存用户相关信息
            setPushUserId(driverRiderInfo.getRiderDriverId());
            setDriverUserId(driverRiderInfo.getDriverId());
            setErrandUserId(driverRiderInfo.getRiderId());
            setLogin(true);
            setSessionId(loginBean.getSessionId());
            // Mobile and password are read from the fields again at this point, so what is stored
            // is the text present when the response arrives.
            setMobile(Objects.requireNonNull(mMobileEt.getText()).toString()
                .trim());
            setPassword(Objects.requireNonNull(mPasswordEt.getText()).toString()
                .trim());
            setDriverFlag(driverRiderInfo.getDriverFlag());
            setRiderFlag(driverRiderInfo.getRiderFlag());
            // A work status is stored only for the roles whose flag is 1, falling back to 0 when
            // that role's info is missing.
            if (driverRiderInfo.getDriverFlag() == 1) {
                setWorkStatus(bean.getData().getUserInfo() != null ? bean.getData().getUserInfo().getWorkStatus() : 0);
            }
            if (driverRiderInfo.getRiderFlag() == 1) {
                setErrandWorkStatus(bean.getData().getRiderInfo() != null ? bean.getData().getRiderInfo().getWorkStatus() : 0);
            }
            // 保存推送别名
            setAlias(pushAlias);
            // 登录成功后进入首页
            goToMain();
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {
    }

    @Override
    public void netDisconnection(String path) {
        // Only this overload reacts to a lost connection; the overload taking a refresh flag and
        // both onError overloads do nothing.
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Injection comes after binding, and both must finish before initView and setListener
        // touch the views or the presenter.
        getAppComponent().plus(new LoginModule(this))
            .inject(this);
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
        // The presenter is released after the activity's own teardown.
        presenter.onDestroy();
    }
}
