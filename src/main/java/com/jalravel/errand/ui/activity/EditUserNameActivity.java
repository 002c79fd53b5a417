/*
 * Lets the user change their display name. The input is prefilled from the stored user, and
 * tapping the title bar's right-hand text saves it. Saving trims the input, rejects an empty name
 * and sends the name through the injected presenter. On success it posts a code 1006 event
 * carrying the name, which EditInfoActivity uses to refresh its row; it then updates the local
 * user row and closes. onCreate must bind the views and inject the presenter before initView and
 * setListener run.
 */
package com.jalravel.errand.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.UserBean;
import com.jalravel.errand.di.module.SettingsModule;
import com.jalravel.errand.presenter.AboutPresenter;
import com.jalravel.errand.mvp.view.AboutView;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 修改用户名
 */
public class EditUserNameActivity extends CommonBackActivity implements AboutView {
    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_right_text_view)
    AppCompatTextView mRightTextView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.title_bar_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edit_user_name_input_et)
    AppCompatEditText mInputEt;

    @Inject
    AboutPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_name);
        ButterKnife.bind(this);
        // Injects mPresenter. saveUserName calls it, so this must run before setListener makes the
        // save tap live.
        getAppComponent().plus(new SettingsModule(this)).inject(this);
        initView();
        setListener();
    }

    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.user_name);
        // The title bar's right-hand text becomes the save action: it gets a label and is made
        // visible.
        mRightTextView.setText(R.string.driver_save);
        mRightTextView.setVisibility(View.VISIBLE);

        UserBean user = getCurrentUser();
        // With no stored user the input starts empty.
        if (user != null) {
            mInputEt.setText(user.getName());
            setEditTextCursorLocation(mInputEt);
        }
    }

    @Override
    protected void setListener() {
        RxView.clicks(mBackImageView).subscribe(unit -> finish()).isDisposed();

        // throttleFirst keeps only the first tap in each 500 ms window. Taps at 0 and 300 ms send
        // one request; taps at 0 and 600 ms send two.
        RxView.clicks(mRightTextView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
            saveUserName();
        }).isDisposed();
    }

    /**
     * 保存用户名
     */
    private void saveUserName() {
        // requireNonNull throws if the field's text is null. Trimming saves "  Tom " as "Tom", and
        // input made only of spaces becomes empty and is rejected next.
        final String userName = Objects.requireNonNull(mInputEt.getText()).toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast(R.string.input_user_name_hint);
            return;
        }

        // The empty check comes first, so an empty name shows the hint even when offline.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Disposable subscribe = mPresenter.updateDriverName(userName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                                if (baseBean.getCode() == BaseConstant.SUCCESS.intValue()) {
                                    showToast(R.string.change_succeed);
                                    // Code 1006 is the code EditInfoActivity listens for to
                                    // refresh its name row. The trimmed name is the payload.
                                    EventMessage userNameEvent = new EventMessage(1006);
                                    userNameEvent.setData(userName);
                                    EventBus.getDefault().post(userNameEvent);

                                    // Keeps the local user row, keyed by getPushUserId, in step
                                    // with the server.
                                    AppDatabase.getInstance(context)
                                            .userDao().updateName(getPushUserId(), userName);

                                    // The screen closes only on success. On any other code the
                                    // user stays on it and can try again.
                                    finish();
                                } else if (baseBean.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
                                    // A not-logged-in code clears the saved login flag and logs
                                    // the user out.
                                    saveLogin(false);
                                    logout();
                                } else {
                                    showToast(baseBean.getMessage());
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                showToast(R.string.common_network_unavailable);
                            }
                    );
            // The request is kept in compositeDisposable rather than being dropped.
            compositeDisposable.add(subscribe);
        } else {
            netDisconnection("v3/account-write/update-profile");
        }
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void netDisconnection(String path) {
        // Shows the same toast whichever path is passed in.
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void onError(String url, Throwable throwable) {

    }

    @Override
    public void onError(String url, String errorMsg, Boolean refresh) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onError(String path, String errorMsg) {

    }

    @Override
    public void onDestroy() {
        // Only the presenter is released here; this screen never registers on the event bus.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
