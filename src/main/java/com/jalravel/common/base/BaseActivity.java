/*
 * Gives every full-screen activity shared plumbing: onCreate sets up the context, the keyboard
 * service and the subscription container and registers the screen with SessionManager, and
 * onDestroy undoes each of these. The loading dialog is made on the first showLoading and reused
 * after that. Loading calls are posted to the UI thread, so presenters may call them from any
 * thread. Toasts and the two Throwable error callbacks are answered here; the other BaseView
 * callbacks, initView and setListener are left to subclasses.
 */
package com.jalravel.common.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalravel.common.app.SessionManager;
import com.jalravel.common.widget.loading.LoadingDialog;
import com.jalravel.common.widget.toast.ToastHelper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base of the full-screen activities (through CommonActivity): context, keyboard, subscriptions,
 * loading dialog and toasts. Subclasses implement the remaining BaseView error callbacks.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Set to this activity in onCreate and null before that.
     */
    public Context mContext;

    protected InputMethodManager inputMethodManager;

    /** Subscriptions made by this screen; disposed in onDestroy. */
    public CompositeDisposable mCompositeDisposable;

    private LoadingDialog loadingDialog;

    protected abstract void initView();

    protected abstract void setListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A fresh container for each onCreate; once onDestroy has disposed it, anything added
        // later is disposed at once by RxJava.
        mCompositeDisposable = new CompositeDisposable();
        // Registered so that logout (SessionManager.finishAllActivity) closes this screen too.
        SessionManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so a later finishAllActivity skips an activity already being
        // destroyed, then disposes subscriptions so no result reaches a dead view, and closes a
        // showing dialog so its window does not outlive the activity.
        SessionManager.getInstance().removeActivity(this);
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Hides the navigation bar and goes full screen. */
    protected void hideBottomUIMenu() {
        // The immersive-sticky flag exists only from KitKat, so older versions keep their bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    protected void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Moves the cursor to the end of the text. */
    public void setEditTextCursorLocation(EditText editText) {
        Editable text = editText.getText();
        if (text != null) {
            Selection.setSelection(text, text.length());
        }
    }

    @Override
    public void showLoading(String msg) {
        runOnUiThread(() -> {
            // The posted block may run after the activity began finishing, and a dialog shown then
            // would attach to a window that is going away.
            if (isFinishing()) {
                return;
            }
            // One dialog per activity, kept for later calls; LoadingDialog.show on a visible
            // dialog does nothing.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.create(this).setStyle(LoadingDialog.Style.SPIN_INDETERMINATE);
            }
            loadingDialog.setLabel(TextUtils.isEmpty(msg) ? "" : msg);
            // Not cancellable by the user, so only hideLoading or onDestroy closes it.
            loadingDialog.setCancellable(false);
            loadingDialog.show();
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void showToast(String msg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            runOnUiThread(() -> ToastHelper.with(this).setGravity(Gravity.CENTER, 0, 0).show(msg));
        }
    }

    @Override
    public void showToast(int msgResId) {
        showToast(getString(msgResId));
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onError(String path, Throwable throwable) {
        // The path is dropped; both overloads only print the stack trace.
        onError(throwable);
    }
}
