/*
 * Base fragment with shared helpers: a centre-pivot zoom animation factory, logout, access to the
 * app component, local-user lookup, keyboard hiding and toasts. The local-user lookup reads the
 * user id cached in the default MMKV store and then the local database. In onCreate it creates the
 * inherited mCompositeDisposable and an input-method manager from the inherited mContext.
 * getDriverApp, getAppComponent and hideSoftKeyboard go through getActivity(), so they need the
 * fragment attached. The toast methods check this first and post to the UI thread.
 */
package com.jalravel.errand.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.mmkv.MMKV;
import com.jalravel.common.app.SessionManager;
import com.jalravel.common.base.BaseFragment;
import com.jalravel.common.widget.toast.ToastHelper;
import com.jalravel.errand.app.AppComponent;
import com.jalravel.errand.app.DriverApp;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.UserBean;
import com.jalravel.errand.ui.activity.LoginActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * 可以获取本地用户
 */
public abstract class CommonFragment extends BaseFragment {

    /**
     * 输入法管理
     */
    protected InputMethodManager inputMethodManager;

    /**
     * 创建缩放动画
     *
     * @param outgoing 判断是开始还是结束的动画。true表示开始、false表示结束
     * @return Animation 返回的动画效果
     */
    public static Animation createZoomAnimation(boolean outgoing) {
        // Outgoing true grows from 0 to full size, and false shrinks from full size to 0. Both use
        // the centre (0.5, 0.5 of itself) as pivot.
        return createScaleAnimation(outgoing ? 0.0f : 1.0f, outgoing ? 1.0f : 0.0f, //X的伸缩倍数
                outgoing ? 0.0f : 1.0f, outgoing ? 1.0f : 0.0f,  //y的伸缩倍数
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//缩放效果是位于自己缩放
    }

    public static Animation createScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue
            , int pivotYType, float pivotYValue) {
        Animation anim = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        // Every animation from this factory lasts a fixed 200 ms.
        anim.setDuration(200L);
        return anim;
    }

    /**
     * 退出登录
     */
    protected void logout() {
        // Unlike the activity version, it does not finish anything itself; closing screens is left
        // to SessionManager.
        SessionManager.getInstance().finishAllActivity();
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * 获取全局AppComponent
     */
    protected final AppComponent getAppComponent() {
        return getDriverApp().getComponent();
    }

    /**
     * 获取app对象
     */
    protected final DriverApp getDriverApp() {
        // getActivity() is null once detached, so this must only run while attached.
        return (DriverApp) getActivity().getApplication();
    }

    /**
     * 获取本地用户
     */
    protected UserBean getCurrentUser() {
        UserBean currentUser = null;

        //先判断有无用户id
        long userId = getPushUserId();
        // -1 means no id is cached, so the database is skipped and null is returned.
        if (getPushUserId() != -1) {
            //说明已经从缓存获取到有用户id
            //再判断数据库有无用户
            currentUser = AppDatabase.getInstance(mContext).userDao().getById(userId);
        }

        return currentUser;
    }

    /**
     * 从缓存获取用户id
     *
     * @return 返回 -1 为没有获取到
     */
    protected long getPushUserId() {
        long userId = -1;

        MMKV kv = MMKV.defaultMMKV();
        if (kv.containsKey("pushUserId")) {
            userId = kv.decodeInt("pushUserId");
        }

        return userId;
    }

    /**
     * 关闭软键盘
     */
    protected void hideSoftKeyboard() {
        // Same check as the activity version, but on the host activity's window and focus.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Errors reported to this fragment are silently dropped unless a subclass overrides this.
     */
    @Override
    public void onError(String path, Throwable throwable) {

    }

    protected boolean saveLogin(boolean isLogin) {
        return MMKV.defaultMMKV().encode("isLogin", isLogin);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeDisposable = new CompositeDisposable();
        // Uses the inherited mContext, which must already be set when onCreate runs.
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 将光标移至文本末尾
     */
    @Override
    public void setEditTextCursorLocation(EditText editText) {
        CharSequence text = editText.getText();
        if (text != null) {
            // Only Spannable text can hold a selection, so other text types are left unchanged.
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }
    }

    @Override
    public void showToast(String msg) {
        // Skipped while detached. Otherwise posted to the UI thread, so background callers work.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.with(mContext).setGravity(Gravity.CENTER, 0, 0).show(msg);
                }
            });
        }
    }

    @Override
    public void showToast(int msgResId) {
        if (getActivity() != null) {
            // The string is resolved on the calling thread before posting; only showing the toast
            // is deferred.
            String msg = getString(msgResId);
            getActivity().runOnUiThread(() -> {
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.with(mContext).setGravity(Gravity.CENTER, 0, 0).show(msg);
                }
            });
        }
    }

}
