/*
 * Serves as the shared base for the app's activities, adding window setup on creation, keyboard
 * and system-bar hiding, scale animations, a battery-optimization prompt and a table of
 * push-service error messages. Most members are thin getters and setters over keys in the default
 * MMKV store, so every subclass reads and writes the same session values: login flag, session id,
 * mobile, work status and the role flags. Getters check containsKey first and fall back to 0,
 * false, an empty string or -1 when a key was never written. getCurrentUser joins the two halves
 * by looking up the stored push user id through AppDatabase's user DAO.
 */
package com.jalravel.errand.common.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.jalravel.common.app.SessionManager;
import com.jalravel.common.base.BaseActivity;
import com.jalravel.errand.app.AppComponent;
import com.jalravel.errand.app.DriverApp;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.UserBean;
import com.jalravel.errand.ui.activity.LoginActivity;

/**
 * Abstract, so only subclasses are created; mContext and inputMethodManager used below are not
 * declared here and come from BaseActivity.
 */
public abstract class CommonActivity extends BaseActivity {
    /** 获取缩放动画 */
    public static Animation createZoomAnimation(boolean isZoomIn) {
        // Zooming in scales both axes from 0 to full size and zooming out from full size to 0,
        // pivoting on the view's own centre (0.5 of its width and height); for example,
        // isZoomIn=true gives a scale of 0 to 1.
        return createScaleAnimation(
                isZoomIn ? 0 : 1, isZoomIn ? 1 : 0,
                isZoomIn ? 0 : 1, isZoomIn ? 1 : 0,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F
        );
    }

    /** 获取缩放动画 */
    public static Animation createScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        // Every animation built here lasts a fixed 200 ms whatever the caller passes.
        animation.setDuration(200);
        return animation;
    }

    /** 隐藏软键盘 */
    private boolean hideSoftInput(IBinder token) {
        // A null token means there is no window to act on, so nothing is hidden and false is
        // returned; HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        if (token != null)
            return inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        return false;
    }

    /** 判断是否在输入框之外触摸 */
    private boolean isTouchOutsideEditText(View target, MotionEvent event) {
        // Only EditText targets are tested; null or any other view counts as not outside, so this
        // returns false for them.
        if (target != null && target instanceof EditText) {
            int[] loc = new int[]{0, 0};
            // Fills loc with the window coordinates of the view's top-left corner; the touch point
            // is compared with the rectangle that starts there.
            target.getLocationInWindow(loc);

            int left = loc[0], top = loc[1];
            int bottom = top + target.getHeight(), right = left + target.getWidth();

            // The bounds are strict, so a touch exactly on an edge counts as outside; e.g. a
            // 100×40 field at (20, 200) counts as inside only for 20<x<120 and 200<y<240.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }

        return false;
    }

    /** 登出 */
    protected void logout() {
        // Closes the activities held by the session manager, then this one, and only then opens
        // the login screen.
        SessionManager.getInstance().finishAllActivity();
        finish();
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    protected AppComponent getAppComponent() {
        return ((DriverApp) getApplication()).getComponent();
    }

    protected UserBean getCurrentUser() {
        // Returns null without querying when no push user id has been stored (the -1 sentinel);
        // the int stored by setPushUserId is widened to long for the lookup.
        long pushUserId = getPushUserId();
        return getPushUserId() != -1 ? AppDatabase.getInstance(mContext).userDao().getById(pushUserId) : null;
    }

    protected long getPushUserId() {
        MMKV mmkv = MMKV.defaultMMKV();

        // The value is written as an int by setPushUserId; -1 marks that nothing was saved, so a
        // stored id of -1 reads the same as no id.
        if (mmkv.containsKey("pushUserId"))
            return mmkv.decodeInt("pushUserId");

        return -1;
    }

    protected int getDriverFlag() {
        MMKV mmkv = MMKV.defaultMMKV();

        // A missing key and a stored 0 both read as 0, so callers can't tell "never set" from 0;
        // the other int getters behave the same way.
        if (mmkv.containsKey("driverFlag"))
            return mmkv.decodeInt("driverFlag", 0);

        return 0;
    }

    protected int getErrandWorkStatus() {
        MMKV mmkv = MMKV.defaultMMKV();

        if (mmkv.containsKey("errandWorkStatus"))
            return mmkv.decodeInt("errandWorkStatus", 0);

        return 0;
    }

    protected String getMobile() {
        MMKV mmkv = MMKV.defaultMMKV();

        // String getters return an empty string rather than null when the key has never been
        // written.
        if (mmkv.containsKey("mobile"))
            return mmkv.decodeString("mobile");

        return "";
    }

    protected String getPassword() {
        MMKV mmkv = MMKV.defaultMMKV();

        if (mmkv.containsKey("password"))
            return mmkv.decodeString("password");

        return "";
    }

    protected String getAlias() {
        MMKV mmkv = MMKV.defaultMMKV();

        if (mmkv.containsKey("alias"))
            return mmkv.decodeString("alias");

        return "";
    }

    protected int getRiderFlag() {
        MMKV mmkv = MMKV.defaultMMKV();

        if (mmkv.containsKey("riderFlag"))
            return mmkv.decodeInt("riderFlag", 0);

        return 0;
    }

    protected String getSessionId() {
        MMKV mmkv = MMKV.defaultMMKV();

        if (mmkv.containsKey("sessionId"))
            return mmkv.decodeString("sessionId");

        return "";
    }

    protected int getWorkStatus() {
        MMKV mmkv = MMKV.defaultMMKV();

        if (mmkv.containsKey("workStatus"))
            return mmkv.decodeInt("workStatus", 0);

        return 0;
    }

    /** 忽略电池优化 */
    @SuppressLint("BatteryLife")
    protected void requestIgnoreBatteryOptimization() {
        // The exemption check exists only from Android 6.0 (API 23); on older releases the method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

            // The prompt opens only while the app is still subject to battery optimization, so
            // calls after the user grants the exemption change nothing.
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The settings action expects a "package:" URI naming this app.
                intent.setData(Uri.parse("package:" + packageName));

                // Devices with no screen for this settings action throw from startActivity; the
                // exception is only logged so the caller continues.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected boolean isLogin() {
        MMKV mmkv = MMKV.defaultMMKV();

        // isLogin and isShowAgreement treat a missing key as false.
        if (mmkv.containsKey("isLogin"))
            return mmkv.decodeBool("isLogin");

        return false;
    }

    protected boolean isShowAgreement() {
        MMKV mmkv = MMKV.defaultMMKV();

        if (mmkv.containsKey("isShowAgreement"))
            return mmkv.decodeBool("isShowAgreement");

        return false;
    }

    protected boolean setPushUserId(int pushUserId) {
        // Each setter returns MMKV's encode result, true when the value was written.
        return MMKV.defaultMMKV().encode("pushUserId", pushUserId);
    }

    protected boolean setDriverFlag(int driverFlag) {
        return MMKV.defaultMMKV().encode("driverFlag", driverFlag);
    }

    /**
     * Stored under its own key, separate from pushUserId, which is the id getCurrentUser reads.
     */
    protected boolean setDriverUserId(int driverUserId) {
        return MMKV.defaultMMKV().encode("driverUserId", driverUserId);
    }

    protected boolean setErrandUserId(int errandUserId) {
        return MMKV.defaultMMKV().encode("errandUserId", errandUserId);
    }

    protected boolean setErrandWorkStatus(int errandWorkStatus) {
        return MMKV.defaultMMKV().encode("errandWorkStatus", errandWorkStatus);
    }

    protected boolean setLogin(boolean isLogin) {
        return MMKV.defaultMMKV().encode("isLogin", isLogin);
    }

    protected boolean setMobile(String mobile) {
        return MMKV.defaultMMKV().encode("mobile", mobile);
    }

    protected boolean setPassword(String password) {
        return MMKV.defaultMMKV().encode("password", password);
    }

    protected boolean setAlias(String alias) {
        return MMKV.defaultMMKV().encode("alias", alias);
    }

    protected boolean setRiderFlag(int riderFlag) {
        return MMKV.defaultMMKV().encode("riderFlag", riderFlag);
    }

    /** 隐藏Android系统虚拟按键 */
    @Override
    protected void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        int apiLevel = Build.VERSION.SDK_INT;

        // API 14 to 18 can only hide the navigation bar, which reappears on the next touch; from
        // KitKat (API 19) the status bar is hidden too and IMMERSIVE_STICKY lets a swipe show the
        // bars briefly before they hide again. Below API 14 nothing changes.
        if (apiLevel >= 14 && apiLevel < Build.VERSION_CODES.KITKAT)
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    // 隐藏软键盘
    @Override
    protected void hideSoftKeyboard() {
        // Skipped when the window's soft input mode is exactly STATE_HIDDEN; otherwise the focused
        // view supplies the window token, and with no focused view nothing is hidden.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected boolean setSessionId(String sessionId) {
        return MMKV.defaultMMKV().encode("sessionId", sessionId);
    }

    protected boolean setShowAgreement(boolean isShowAgreement) {
        return MMKV.defaultMMKV().encode("isShowAgreement", isShowAgreement);
    }

    protected boolean setWorkStatus(int workStatus) {
        return MMKV.defaultMMKV().encode("workStatus", workStatus);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // These flags let the activity appear over the lock screen, dismiss a non-secure keyguard,
        // turn the screen on when it starts and keep it on while visible.
        int flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        window.addFlags(flags);

        // When the launcher starts the app while its task already holds other activities, Android
        // can put a second copy of the launcher activity on top; finishing it returns the user to
        // the existing task instead.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();

            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                // 如果 Activity 不是根 Activity 且由启动器启动，则直接结束。
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(Throwable t) {
        // Errors are only printed to the log; nothing is shown to the user.
        t.printStackTrace();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected String getErrorMessage(int code) {
        // Codes not listed fall through to default and yield an empty string.
        String errorMsg = "";

        // Codes 10000 to 10110 are client-side registration and connection errors of the push SDK;
        // the smaller positive codes and -1 to -3 are server-side results such as binding limits,
        // rate limits, token and signature checks.
        switch (code) {
            case 10000:
                errorMsg = "起始错误!";
                break;
            case 10001:
                errorMsg = "操作类型错误码，例如参数错误时将会发生该错误!";
                break;
            case 10002:
                errorMsg = "正在执行注册操作时，又有一个注册操作到来，则回调此错误码!";
                break;
            case 10003:
                errorMsg = "权限出错,请检查AndroidMenifest.xml权限是否配置齐全，详见http://developer.xg.qq.com/index.php/Android_SDK%E5%BF%AB%E9%80%9F%E6%8C%87%E5%8D%97!";
                break;
            case 10004:
                errorMsg = "so出错,请检查工程是否导入libtpnsSecurity.so和libtpnsWatchdog.so,然后重新安装!";
                break;
            case 10100:
                errorMsg = "当前网络不可用,请检查wifi或移动网络是否打开!";
                break;
            case 10101:
                errorMsg = "创建链路失败,请重启应用!";
                break;
            case 10102:
                errorMsg = "请求处理过程中， 链路被主动关闭!";
                break;
            case 10103:
                errorMsg = "请求处理过程中，服务器关闭链接!";
                break;
            case 10104:
                errorMsg = "请求处理过程中，客户端产生异常!";
                break;
            case 10105:
                errorMsg = "请求处理过程中，发送或接收报文超时!";
                break;
            case 10106:
                errorMsg = "请求处理过程中， 等待发送请求超时!";
                break;
            case 10107:
                errorMsg = "请求处理过程中， 等待接收请求超时!";
                break;
            case 10108:
                errorMsg = "服务器返回异常报文!";
                break;
            case 10109:
                errorMsg = "未知异常，请在QQ群中直接联系管理员，或前往论坛发帖留言!";
                break;
            case 10110:
                errorMsg = "创建链路的handler为null!";
                break;
            case 7:
                errorMsg = "别名/账号绑定的终端数满了（10个）!";
                break;
            case 2:
                errorMsg = "参数错误，例如绑定了单字符的别名，或是ios的token长度不对，应为64个字符!";
                break;
            case 76:
                errorMsg = "请求过于频繁，请稍后再试!";
                break;
            case 14:
                errorMsg = "收到非法token，例如ios终端没能拿到正确的token!";
                break;
            case 63:
                errorMsg = "标签系统忙,请重新执行设置标签流程,或增加设置标签失败重试逻辑!";
                break;
            case 71:
                errorMsg = "APNS服务器繁忙!";
                break;
            case 73:
                errorMsg = "消息字符数超限,通知不超过75个字符,消息不超过4096字节!";
                break;
            case 48:
                errorMsg = "推送的账号没有在信鸽中注册,请重新执行注册流程,或增加注册失败重试逻辑!";
                break;
            case 40:
                errorMsg = "推送的token没有在信鸽中注册,请重新执行注册流程,或增加注册失败重试逻辑!并检查反注册逻辑是否使用不当?";
                break;
            case 20:
                errorMsg = "鉴权错误，可能是由于Access ID和Access Key不匹配,请检查1.AndroidMenifest.xml是否配置正确;2.云端环境是否是正式环境!";
                break;
            case 15:
                errorMsg = "信鸽逻辑服务器繁忙!";
                break;
            case 100:
                errorMsg = "APNS证书错误。请重新提交正确的证书!";
                break;
            case 19:
                // The message for 19 is joined from several literals, with a CRLF after the first
                // phrase.
                errorMsg = "操作时序错误\r\n"
                        +"例如:进行tag操作前未获取到deviceToken "
                        +"没有获取到deviceToken的原因: "
                        +"1.没有注册信鸽或者苹果推送。 "
                        +"2.provisioning profile制作不正确。!";
                break;
            case -1:
                errorMsg = "参数错误,请检查各字段是否合法!";
                break;
            case -2:
                errorMsg = "请求时间戳不在有效期内!";
                break;
            case -3:
                errorMsg = "sign校验无效，检查access id和secret key（注意不是access key）!";
                break;
            default:
        }

        return errorMsg;
    }

    /**
     * Errors reported with a path are dropped entirely, whereas the single-argument onError prints
     * the stack trace.
     */
    @Override
    public void onError(String path, Throwable t) {}
}
