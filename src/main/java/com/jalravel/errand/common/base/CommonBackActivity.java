/*
 * Base activity for swipe-back screens that also carries shared helpers for session, storage,
 * dialogs and status bar. In onCreate it sets up the immersion status bar, fills the context,
 * resources, input-method and disposable fields, and registers with SessionManager; onDestroy
 * undoes that. Login flags, user id, mobile, password, alias and driver and rider flags are plain
 * keys in the default MMKV store. The getters return a fixed default when a key is absent, and the
 * save methods write the same keys back. getCurrentUser and getBaseData read the local database
 * only once a user id is stored. The BaseView loading callbacks hop to the UI thread, so
 * background code can call them.
 */
package com.jalravel.errand.common.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tencent.mmkv.MMKV;
import com.jalravel.common.app.SessionManager;
import com.jalravel.common.base.BaseView;
import com.jalravel.common.widget.toast.ToastHelper;
import com.jalravel.common.widget.loading.LoadingDialog;
import com.jalravel.common.widget.swipebacklayout.SwipeBackActivity;
import com.jalravel.errand.R;
import com.jalravel.errand.app.AppComponent;
import com.jalravel.errand.app.DriverApp;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.BaseDataBean;
import com.jalravel.errand.common.db.bean.UserBean;
import com.jalravel.errand.ui.activity.LoginActivity;

import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * ios风格滑动返回+一些公用获取数据的方法
 */
public abstract class CommonBackActivity extends SwipeBackActivity implements BaseView {
    /**
     * Set to this in onCreate and null before that, so dialogs, logout, toasts and database
     * lookups must not run earlier.
     */
    public Context context;
    public Resources resources;
    /**
     * Created fresh in each onCreate for subclasses to add subscriptions to, and disposed in
     * onDestroy.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * 输入法管理
     */
    protected InputMethodManager inputMethodManager;
    /**
     * 加载进度框
     */
    private LoadingDialog loadingDialog;
    /**
     * 状态栏字体是否显示深色
     */
    private boolean statusBarDarkFont = true;

    /**
     * 退出登录
     */
    protected void logout() {
        // Every instance registers itself in onCreate, so this finishes each registered screen,
        // including this one. The login screen is started last and is not among those finished.
        SessionManager.getInstance().finishAllActivity();
        finish();
        startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 获取全局AppComponent
     */
    protected AppComponent getAppComponent() {
        // The cast assumes the application class is DriverApp, or it throws ClassCastException.
        return ((DriverApp) getApplication()).getComponent();
    }

    /**
     * Returns the base-data row with id 1 only when a user id is cached, and null otherwise, for
     * example before any login. The query runs on the calling thread.
     */
    public BaseDataBean getBaseData() {
        if (getPushUserId() != -1) {
            return AppDatabase.getInstance(context).baseDataDao().getById(1L);
        }

        return null;
    }

    /**
     * 获取本地用户
     */
    protected UserBean getCurrentUser() {
        UserBean currentUser = null;

        //先判断有无用户id
        long userId = getPushUserId();
        // -1 is the sentinel getPushUserId returns when the key is absent.
        if (getPushUserId() != -1) {
            //说明已经从缓存获取到有用户id
            //再判断数据库有无用户
            currentUser = AppDatabase.getInstance(context).userDao().getById(userId);
        }

        // Null both when no id is cached and when the database has no row for that id.
        return currentUser;
    }

    /**
     * 从缓存获取用户id
     *
     * @return 返回 -1 为没有获取到
     */
    protected long getPushUserId() {
        // The id is saved as an int by savePushUserId and widened to long here. -1 comes back only
        // when the key is missing.
        long userId = -1;

        MMKV kv = MMKV.defaultMMKV();
        if (kv.containsKey("pushUserId")) {
            userId = kv.decodeInt("pushUserId");
        }

        return userId;
    }

    /**
     * 返回司机标识
     */
    protected int getDriverFlag() {
        // Falls back to 0 when the key was never stored.
        int driverFlag = 0;

        MMKV kv = MMKV.defaultMMKV();
        if (kv.containsKey("driverFlag")) {
            driverFlag = kv.decodeInt("driverFlag", 0);
        }

        return driverFlag;
    }

    /**
     * 从缓存获取登录手机号
     */
    protected String getMobile() {
        // Empty string when never saved; otherwise the stored value is returned as-is.
        String mobile = "";

        MMKV kv = MMKV.defaultMMKV();
        if (kv.containsKey("mobile")) {
            mobile = kv.decodeString("mobile");
        }

        return mobile;
    }

    /**
     * 从缓存获取登录密码
     */
    protected String getPassword() {
        String password = "";

        MMKV kv = MMKV.defaultMMKV();
        if (kv.containsKey("password")) {
            password = kv.decodeString("password");
        }

        return password;
    }

    /**
     * 权限名称
     */
    public String getPermissionHints(List<String> permissions) {
        // Joins the hint strings of the three recognised permissions with "、". Other permissions
        // add nothing. For example, [RECORD_AUDIO, CAMERA, ACCESS_FINE_LOCATION] gives "<audio
        // hint>、<location hint>". A null or empty list gives "".
        StringBuilder message = new StringBuilder();
        if (permissions != null && !permissions.isEmpty()) {
            for (String permission : permissions) {
                if (permission.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    //存储
                    message.append(getString(R.string.storage_permissions_hint));
                    message.append("、");
                } else if (permission.equals("android.permission.RECORD_AUDIO")) {
                    //麦克风权限
                    message.append(getString(R.string.record_audio_permissions_hint));
                    message.append("、");
                } else if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                    //地理位置权限权限
                    message.append(getString(R.string.location_permissions_hint));
                    message.append("、");
                } else {
                    message.append("");
                }
            }
        }

        if (!TextUtils.isEmpty(message.toString())) {
            // Each matched hint is followed by a separator, so the last separator is cut off here.
            if (message.toString().endsWith("、")) {
                return message.substring(0, message.length() - 1);
            }
        }

        // Reached when nothing matched, giving an empty string.
        return message.toString();
    }

    /**
     * 获取 Alias (标识)
     */
    protected String getAlias() {
        String alias = "";
        MMKV kv = MMKV.defaultMMKV();
        if (kv.containsKey("alias")) {
            alias = kv.decodeString("alias");
        }
        return alias;
    }

    /**
     * 获取 Rider Flag
     */
    protected int getRiderFlag() {
        int riderFlag = 0;
        MMKV kv = MMKV.defaultMMKV();
        if (kv.containsKey("riderFlag")) {
            riderFlag = kv.decodeInt("riderFlag", 0);
        }
        return riderFlag;
    }

    /**
     * 忽略电池优化,请求将应用添加到白名单
     */
    @SuppressLint("BatteryLife")
    protected void requestIgnoreBatteryOptimization() {
        // The battery-optimisation API exists from API 23; older devices do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Prompts only while the app is not already exempt, so later calls open nothing once
            // the user agrees.
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                // A device with no handler for this settings screen throws; the error is only
                // logged and the method returns.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected boolean isLogin() {
        boolean isLogin = false;
        MMKV kv = MMKV.defaultMMKV();
        // False when the flag was never saved.
        if (kv.containsKey("isLogin")) {
            isLogin = kv.decodeBool("isLogin");
        }
        return isLogin;
    }

    /**
     * 存储用户id到本地，方便后面访问数据库
     */
    protected boolean savePushUserId(int pushUserId) {
        // Stored as an int under the same key getPushUserId reads. Returns MMKV's write result.
        return MMKV.defaultMMKV().encode("pushUserId", pushUserId);
    }

    protected boolean saveLogin(boolean isLogin) {
        return MMKV.defaultMMKV().encode("isLogin", isLogin);
    }

    /**
     * 保存登录手机号到本地
     */
    protected boolean saveMobile(String mobile) {
        return MMKV.defaultMMKV().encode("mobile", mobile);
    }

    /**
     * 保存登录密码到本地
     */
    protected boolean savePassword(String password) {
        return MMKV.defaultMMKV().encode("password", password);
    }

    /**
     * 保存服务端会话Id
     */
    protected boolean saveSessionId(String sessionId) {
        return MMKV.defaultMMKV().encode("sessionId", sessionId);
    }

    /**
     * 展示确认dialog
     */
    public void showConfirmDialog(String msg) {
        // Shows an alert with Cancel and Confirm, where Confirm only closes it. Outside touches do
        // not dismiss it but Back does, and the popup is destroyed on dismiss, so each call builds
        // a new one.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .autoDismiss(true)
                .dismissOnBackPressed(true)
                .setPopupCallback(new SimpleCallback() {
                    // The cast holds because asConfirm builds a ConfirmPopupView; it recolours the
                    // confirm button once the view exists.
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        ((ConfirmPopupView) popupView).getConfirmTextView().setTextColor(Color.parseColor("#FF7D00"));
                    }
                })
                .asConfirm(getString(R.string.prompt_message), msg,
                        getString(R.string.navigation_cancel), getString(R.string.confirm),
                        () -> {
                        }, null, true)
                .show();
    }

    /**
     * 展示跳转设置dialog
     */
    public void showPermissionSettingsDialog(String msg) {
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .autoDismiss(true)
                .dismissOnBackPressed(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        ((ConfirmPopupView) popupView).getConfirmTextView().setTextColor(Color.parseColor("#FF7D00"));
                    }
                })
                .asConfirm(getString(R.string.prompt_message), msg,
                        getString(R.string.navigation_cancel), getString(R.string.confirm),
                        () -> {
                            // Opens this app's details page in system settings. If that launch
                            // throws, it falls back to the general app-management screen.
                            try {
                                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
                            } catch (Exception e) {
                                startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                                e.printStackTrace();
                            }
                        }, null, true)
                .show();
    }

    /**
     * 调用拨号功能
     *
     * @param phone 电话号码
     */
    public void callPhone(String phone) {
        // A null or empty number shows the no-mobile message instead of calling.
        if (!TextUtils.isEmpty(phone)) {
            Uri uri = Uri.parse("tel:" + phone);
            // ACTION_CALL dials at once and needs the CALL_PHONE permission to be granted.
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            showConfirmDialog(getString(R.string.no_passenger_mobile));
        }
    }

    /**
     * Passes key events through unchanged, leaving an override point for subclasses.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Nothing in this class calls initView or setListener; each subclass decides when to run them.
     */
    protected abstract void initView();

    protected abstract void setListener();

    /**
     * 隐藏底部虚拟键
     */
    protected void hideBottomUIMenu() {
        View v = this.getWindow().getDecorView();
        // API 14–18 can only hide the navigation bar. From 19 the status bar is hidden too, and
        // sticky immersive mode lets a swipe show the bars briefly before they hide again.
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 19) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Posted to the UI thread so callers on any thread can use it. Does nothing if the dialog was
     * never created or is already hidden.
     */
    @Override
    public void hideLoading() {
        try {
            runOnUiThread(() -> {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Skips windows whose soft-input state is declared hidden. It needs a focused view because
        // the window token comes from it.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        // From Lollipop the layout extends under a transparent status bar, so content must leave
        // room for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Draw the status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ImmersionBar reads statusBarDarkFont right after this call, so subclasses must call
        // setStatusBarDarkFont before super.onCreate.
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(statusBarDarkFont).init();
        context = this;
        resources = getResources();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        compositeDisposable = new CompositeDisposable();
        // Registration is what lets logout's finishAllActivity reach this screen.
        SessionManager.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so SessionManager does not keep finished screens.
        SessionManager.getInstance().removeActivity(this);
        try {
            if (compositeDisposable != null) {
                // Disposed only when subscriptions were added. After dispose the container rejects
                // new ones, which is fine since the activity is ending.
                if (compositeDisposable.size() > 0) {
                    compositeDisposable.dispose();
                }
            }

            // A dialog still showing when its activity is destroyed leaks its window, so it is
            // closed here.
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain pass-through lifecycle hook for subclasses to extend.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 将光标移至文本末尾
     */
    public void setEditTextCursorLocation(EditText editText) {
        // Puts the cursor after the last character; for "abc" the selection becomes 3.
        Editable etEnd = editText.getText();
        if (etEnd != null) {
            Selection.setSelection(etEnd, etEnd.length());
        }
    }

    /**
     * 状态栏文字是否为深色
     *
     * @param statusBarDarkFont true/false表示 深色/浅色
     */
    protected void setStatusBarDarkFont(boolean statusBarDarkFont) {
        // Only read in onCreate, so a later call has no effect on the bar already set up.
        this.statusBarDarkFont = statusBarDarkFont;
    }

    /**
     * 状态栏透明
     *
     * @param activity    上下文
     * @param isDarkColor true：黑色字体，false:白色字体
     */
    protected boolean setStatusBarTransparent(Activity activity, boolean isDarkColor) {
        // Returns true when a transparent status bar was applied. It returns false in multi-window
        // mode on API 24+ and below KitKat.
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        boolean useStatusBarTransparent = false;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode())) {
            // 分屏模式不沉浸式状态栏
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            useStatusBarTransparent = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                // LIGHT_STATUS_BAR exists from API 23, so on 21–22 dark text is not applied and
                // the icons stay light.
                if (isDarkColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 黑字
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(systemUiVisibility);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Draw the status bar
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Set the status bar color to transparent
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                // KitKat has no status-bar colour API, so the translucent flag is used instead.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        return useStatusBarTransparent;
    }

    /**
     * One dialog is created lazily and reused for each call. A null or empty message shows an
     * empty label, and the user cannot cancel it.
     */
    @Override
    public void showLoading(String msg) {
        try {
            runOnUiThread(() -> {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog.create(this)
                            .setStyle(LoadingDialog.Style.SPIN_INDETERMINATE);
                }
                loadingDialog.setLabel(TextUtils.isEmpty(msg) ? "" : msg);
                loadingDialog.setCancellable(false);
                loadingDialog.show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String msg) {
        // Empty messages are ignored. Unlike the loading methods, the toast is not posted to the
        // UI thread.
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.with(context).setGravity(Gravity.CENTER, 0, 0).show(msg);
        }
    }

    @Override
    public void showToast(int msgResId) {
        // getString throws if the id is not a valid string resource.
        String msg = getString(msgResId);
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.with(context).setGravity(Gravity.CENTER, 0, 0).show(msg);
        }
    }

}
