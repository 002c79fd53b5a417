/*
 * Shows and edits the current user's profile: avatar, name and mobile number, plus a link to the
 * password screen. A new avatar moves through a chain of results. A photo result with request code
 * 101 is cropped to a square with UCrop into the cache directory. The crop result is uploaded
 * through the presenter. The returned URL is then saved with a second presenter call, written to
 * the local user table, shown in the header and sent out as an event with code 1005. The screen
 * stays on the event bus from onCreate to onDestroy so it can receive the code 1006 name-change
 * event.
 */
package com.jalravel.errand.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.common.widget.SettingItemView;
import com.jalravel.common.widget.UserInfoItemView;
import com.jalravel.common.widget.loading.LoadingDialog;
import com.jalravel.errand.R;
import com.jalravel.errand.app.GlideEngine;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.UserBean;
import com.jalravel.errand.di.module.SettingsModule;
import com.jalravel.errand.presenter.AboutPresenter;
import com.jalravel.errand.mvp.view.AboutView;

import lib.log.util.LogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.jakewharton.rxbinding4.view.RxView;

/**
 * 修改个人信息
 */
public class EditInfoActivity extends CommonBackActivity implements AboutView {
    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.title_bar_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.edit_info_my_avatar_uiv)
    UserInfoItemView mAvatarUiv;
    @BindView(R.id.edit_info_user_name_siv)
    SettingItemView mUserNameSiv;
    @BindView(R.id.edit_info_mobile_number_siv)
    SettingItemView mMobileNumberSiv;
    @BindView(R.id.edit_info_login_password_siv)
    SettingItemView mLoginPasswordSiv;
    /**
     * Injected in onCreate through the settings module. It serves the upload and avatar-update
     * calls and is released in onDestroy.
     */
    @Inject
    AboutPresenter mPresenter;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        // Unregistered in onDestroy. onAnythingEvent is the method that receives the events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Injects mPresenter. This must run before any result can reach uploadAvatar, which calls
        // it.
        getAppComponent().plus(new SettingsModule(this)).inject(this);
        initView();
        setListener();
    }

    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.edit_info);
        UserBean user = getCurrentUser();
        // With no current user, no image is loaded and the rows keep their layout values.
        if (user != null) {
            // Loads the stored avatar address into the avatar row's header image, passing the
            // default avatar resource to both request options.
            Glide.with(context)
                    .load(user.getAvatar())
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar)
                            .error(R.mipmap.icon_default_avatar))
                    .into(mAvatarUiv.getHeaderImageView());
            mUserNameSiv.setValue(user.getName());
            mMobileNumberSiv.setValue(user.getMobile());
        }
    }

    @Override
    protected void setListener() {
        RxView.clicks(mBackImageView).subscribe(unit -> finish()).isDisposed();

        RxView.clicks(mAvatarUiv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
            // Opens the album as CreateOrderActivity does; the photo comes back with request code 101.
            EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                    .setFileProviderAuthority(context.getPackageName() + ".fileProvider")
                    .start(101);
        }).isDisposed();

        // The name row opens EditUserNameActivity, whose code 1006 event then updates this row.
        RxView.clicks(mUserNameSiv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit ->
                startActivity(new Intent(context, EditUserNameActivity.class))).isDisposed();

        // throttleFirst keeps only the first tap in each 500 ms window. Taps at 0 and 300 ms open
        // one password screen; taps at 0 and 600 ms open two.
        RxView.clicks(mLoginPasswordSiv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
            Intent intent = new Intent(context, ChangePasswordActivity.class);
            // The password screen gets its title through the "title" extra.
            intent.putExtra("title", getString(R.string.change_password));
            startActivity(intent);
        }).isDisposed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                if (data != null) {
                    // Only the first picked photo is used. A missing or empty list, or a photo
                    // with no uri, does nothing.
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null && !resultPhotos.isEmpty()) {
                        Uri resultUri = resultPhotos.get(0).uri;
                        if (resultUri != null) {
                            startCrop(resultUri);
                        }
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                if (data != null) {
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        LogUtil.log("--resultPhotos----resultUri()=" + resultUri.getPath());
                        uploadAvatar(resultUri);
                    }
                }
            }
        }
    }

    /**
     * 裁剪图片
     *
     * @param sourceUri 路径
     */
    private void startCrop(Uri sourceUri) {
        // The millisecond timestamp in the file name gives each crop its own cache file, for
        // example 12345-CropImage.jpg.
        UCrop uCrop = UCrop.of(sourceUri, Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + "-CropImage.jpg")));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setStatusBarColor(Color.BLACK);
        // A 1:1 aspect ratio forces a square avatar.
        options.withAspectRatio(1, 1);
        uCrop.withOptions(options);
        // The cropped result comes back through onActivityResult with UCrop.REQUEST_CROP.
        uCrop.start(this);
    }

    /**
     * 裁剪成功后上传图片
     *
     * @param resultUri 图片url
     */
    private void uploadAvatar(final Uri resultUri) {
        // The path must be non-empty because a File is built from it next. No network and an empty
        // path both fall to the else branch.
        if (NetworkUtils.isNetworkAvailable(context) && resultUri != null && !TextUtils.isEmpty(resultUri.getPath())) {
            File file = new File(Objects.requireNonNull(resultUri.getPath()));
            RequestBody fileBody = RequestBody.create(file, MediaType.parse("image/*"));
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            showLoading(getString(R.string.uploading));
            Disposable subscription = mPresenter.uploadImage(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                        hideLoading();
                        // On success the returned URL goes to updateAvatar, which makes the second
                        // request. The success toast and the local update wait for that request.
                        if (baseBean.getCode() == BaseConstant.SUCCESS.intValue()) {
                            updateAvatar(baseBean.getData().getUrl());
                        } else if (baseBean.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
                            saveLogin(false);
                            logout();
                        } else {
                            // When the server sends no message, the generic upload-error string is
                            // shown instead.
                            if (!TextUtils.isEmpty(baseBean.getMessage())) {
                                showToast(baseBean.getMessage());
                            } else {
                                showToast(R.string.upload_image_error);
                            }
                        }
                    }, throwable -> {
                        // On a failed request the loading indicator is hidden and the generic
                        // upload-error toast is shown.
                        hideLoading();
                        throwable.printStackTrace();
                        showToast(R.string.upload_image_error);
                    });
            // The upload is kept in compositeDisposable rather than being dropped.
            compositeDisposable.add(subscription);
        } else {
            // The path argument does not matter to this screen's netDisconnection, which always
            // shows the network-unavailable toast.
            netDisconnection("v3/upload/image");
        }
    }

    /**
     * 修改头像
     *
     * @param avatar 头像url
     */
    private void updateAvatar(final String avatar) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            showLoading("");
            Disposable subscribe = mPresenter.updateAvatar(avatar)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                                hideLoading();
                                if (baseBean.getCode() == BaseConstant.SUCCESS.intValue()) {
                                    showToast(R.string.upload_image_succeed);

                                    // Writes the new avatar into the local user row keyed by
                                    // getPushUserId, so the stored user matches the server.
                                    AppDatabase.getInstance(context)
                                            .userDao().updateAvatar(getPushUserId(), avatar);
                                    Glide.with(context)
                                            .load(avatar)
                                            .apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar)
                                                    .error(R.mipmap.icon_default_avatar))
                                            .into(mAvatarUiv.getHeaderImageView());

                                    /**更新用户数据*/
                                    EventMessage avatarEvent = new EventMessage(1005);
                                    // The 1005 event carries the avatar URL to other subscribers.
                                    // This screen itself reacts only to code 1006.
                                    avatarEvent.setData(avatar);
                                    EventBus.getDefault().post(avatarEvent);
                                } else if (baseBean.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
                                    saveLogin(false);
                                    logout();
                                } else {
                                    showToast(baseBean.getMessage());
                                }
                            }, throwable -> {
                                // Errors from this second request hide the loading indicator,
                                // print the stack trace and show the generic upload-error toast.
                                hideLoading();
                                throwable.printStackTrace();
                                showToast(R.string.upload_image_error);

                            }
                    );
            compositeDisposable.add(subscribe);
        } else {
            // Reached only when the network drops between the upload and this call.
            netDisconnection("v3/account-write/update-profile");
        }
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void netDisconnection(String path) {
        // Shows the same toast whichever request path is passed in.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage event) {
        // Code 1006 is what EditUserNameActivity posts after a successful name change, with the
        // trimmed name as its data.
        if (event.getCode() == 1006) {
            String userName = (String) event.getData();
            mUserNameSiv.setValue(userName);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter and leaves the event bus before the base class tears down.
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
