/*
 * Gives every fragment the same view callbacks as BaseActivity, routed through its host activity.
 * Loading-dialog calls need getActivity() and are posted to that activity's UI thread, and toasts
 * use the context saved in onAttach. The dialog is made on the first showLoading and kept for the
 * fragment's life. onDestroy disposes the subscriptions and closes the dialog if it is showing.
 */
package com.jalravel.common.base;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalravel.common.widget.loading.LoadingDialog;
import com.jalravel.common.widget.toast.ToastHelper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base of the fragments (through CommonFragment). mContext is set in onAttach, so it is there when
 * CommonFragment.onCreate runs; mCompositeDisposable is created by CommonFragment and disposed
 * here in onDestroy.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    public Context mContext;

    public CompositeDisposable mCompositeDisposable;

    private LoadingDialog loadingDialog;

    protected abstract void initView();

    protected abstract void setListener();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    public void setEditTextCursorLocation(EditText editText) {
        Editable text = editText.getText();
        if (text != null) {
            Selection.setSelection(text, text.length());
        }
    }

    @Override
    public void showLoading(String msg) {
        // Before attach or after detach there is no activity, so the call is dropped rather than
        // failing.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (loadingDialog == null) {
                // The dialog stays bound to the activity that hosted the fragment on its first
                // use.
                loadingDialog = LoadingDialog.create(activity).setStyle(LoadingDialog.Style.SPIN_INDETERMINATE);
            }
            loadingDialog.setLabel(TextUtils.isEmpty(msg) ? "" : msg);
            loadingDialog.setCancellable(false);
            loadingDialog.show();
        });
    }

    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void showToast(String msg) {
        // Unlike BaseActivity, the toast runs on the calling thread and is not posted to the UI
        // thread.
        if (mContext != null && !TextUtils.isEmpty(msg)) {
            ToastHelper.with(mContext).setGravity(Gravity.CENTER, 0, 0).show(msg);
        }
    }

    @Override
    public void showToast(int msgResId) {
        // Before onAttach mContext is null, so the resource is not looked up.
        if (mContext != null) {
            showToast(mContext.getString(msgResId));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onError(String path, Throwable throwable) {
        // The path is dropped and only the stack trace is printed.
        onError(throwable);
    }
}
