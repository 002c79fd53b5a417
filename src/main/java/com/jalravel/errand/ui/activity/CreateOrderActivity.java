/*
 * Lets a driver create an order by hand from a car number, name, mobile number, a start point and
 * an optional end point. The first location fix fills in the start point and the driver's current
 * position, and places chosen in SelectLocationActivity come back as EventBus messages that
 * overwrite the start or end. The car number can also be read from a photo: the picked photo is
 * cropped, uploaded, and its URL sent for plate recognition, which fills the car number field.
 * Submitting creates the order, fetches its full details and opens PickPassengerActivity. A single
 * loading indicator runs across each chain of requests and every branch of the last request hides
 * it.
 */
package com.jalravel.errand.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.yalantis.ucrop.UCrop;
import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.app.GlideEngine;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.common.bean.SuggestionBean;
import com.jalravel.errand.common.type.TripPhase;
import com.jalravel.errand.di.module.TripModule;
import com.jalravel.errand.location.LocationHelper;
import com.jalravel.errand.mvp.view.PlainView;
import com.jalravel.errand.presenter.ErrandOrderPresenter;

import com.jakewharton.rxbinding4.view.RxView;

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
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import lib.log.util.LogUtil;

public class CreateOrderActivity extends CommonBackActivity implements PlainView {
    /**
     * Created in initView through startLocationService, and used again in onDestroy to remove the
     * listener.
     */
    private LocationHelper locationHelper;
    private CreateOrderLocationListener locationListener = new CreateOrderLocationListener();
    /**
     * Cleared on the first non-null fix, so later fixes never overwrite a start point the driver
     * picked.
     */
    private boolean firstLocation = true;
    /**
     * Required for submission. Set by the first location fix and again by every 1002 event;
     * whichever arrives last wins.
     */
    private LatLng startLatLng;
    /**
     * Optional. Set only by a 1003 event and sent as empty strings when still null.
     */
    private LatLng endLatLng;
    /**
     * Set once from the first fix and never changed by place picks. It is sent as the driver's
     * current position, separately from the start point.
     */
    private LatLng currentLatLng;
    private String currentAddress;

    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView       mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView        mTitleTextView;
    @BindView(R.id.title_bar_toolbar)
    Toolbar                  mToolbar;
    @BindView(R.id.create_order_car_number_et)
    AppCompatEditText        mCarNumberEt;
    @BindView(R.id.create_order_ocr_image_view)
    AppCompatImageView       mOCRImageView;
    @BindView(R.id.create_order_name_et)
    AppCompatEditText        mNameEt;
    @BindView(R.id.create_order_mobile_et)
    AppCompatEditText        mMobileEt;
    @BindView(R.id.create_order_select_start_ll)
    LinearLayoutCompat       mStartLl;
    @BindView(R.id.create_order_select_start_tv)
    AppCompatTextView        mStartTv;
    @BindView(R.id.create_order_select_end_ll)
    LinearLayoutCompat       mEndLl;
    @BindView(R.id.create_order_select_end_tv)
    AppCompatTextView        mEndTv;
    @BindView(R.id.confirm_create_order_btn)
    AppCompatButton          mCreateOrderBtn;

    @Inject
    ErrandOrderPresenter presenter;


    /**
     * 提交订单
     */
    private void submitOrder() {
        // Every field is trimmed, so input made only of spaces counts as empty in the checks
        // below.
        String carNumber = Objects.requireNonNull(mCarNumberEt.getText()).toString().trim();
        String name = Objects.requireNonNull(mNameEt.getText()).toString().trim();
        String mobile = Objects.requireNonNull(mMobileEt.getText()).toString().trim();
        String startPlace = Objects.requireNonNull(mStartTv.getText()).toString().trim();
        String endPlace = Objects.requireNonNull(mEndTv.getText()).toString().trim();

        // At least one of car number or mobile is needed. For example, car number "ABC123" with an
        // empty mobile passes, and both empty stops with a toast.
        if (TextUtils.isEmpty(carNumber) && TextUtils.isEmpty(mobile)) {
            showToast(R.string.car_number_or_mobile_hint);
            return;
        }
        // The start point needs both its text and its coordinates. A typed label without a fix or
        // a pick still fails because startLatLng stays null.
        if (TextUtils.isEmpty(startPlace) || startLatLng == null) {
            showToast(R.string.start_site_hint);
            return;
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            showLoading("");
            // Each coordinate goes out as longitude first, then latitude. Missing end and current
            // values become empty strings, so the presenter never receives null.
            compositeDisposable.add(presenter.createOrder(carNumber, name, mobile, startPlace,
                String.valueOf(startLatLng.longitude), String.valueOf(startLatLng.latitude),
                TextUtils.isEmpty(endPlace) ? "" : endPlace,
                endLatLng != null ? String.valueOf(endLatLng.longitude) : "",
                endLatLng != null ? String.valueOf(endLatLng.latitude) : "",
                !TextUtils.isEmpty(currentAddress) ? currentAddress : "",
                currentLatLng != null ? String.valueOf(currentLatLng.longitude) : "",
                currentLatLng != null ? String.valueOf(currentLatLng.latitude) : "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // On success the chain continues into goToPickPassenger with the new order id.
                    if (bean.getCode() == BaseConstant.SUCCESS) {
                        // 订单创建成功
                        goToPickPassenger(bean.getData().getOrderId());
                    } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                        //未登录时，需要重新登录
                        saveLogin(false);
                        // On NOT_LOGIN the stored login flag is cleared before logging out.
                        logout();
                    } else {
                        // Other server codes show the server's message in a confirmation dialog
                        // rather than a toast.
                        showConfirmDialog(bean.getMessage());
                    }
                    if (bean.getCode() != BaseConstant.SUCCESS) {
                        hideLoading();
                    }
                }, throwable -> {
                    // A failed request only hides the loading indicator and logs the error; the
                    // user sees no message.
                    hideLoading();
                    throwable.printStackTrace();
                }));
        } else {
            netDisconnection("v3/order-write/new-order");
        }
    }

    /**
     * 识别车牌
     */
    private void recognizePlate(String plateUrl) {
        // Reached from the upload's success branch while its loading indicator is still shown;
        // every branch below hides it.
        if (NetworkUtils.isNetworkAvailable(context)) {
            showLoading(getString(R.string.identification));
            compositeDisposable.add(presenter.recognizePlate(plateUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(plateBaseBean -> {
                    if (plateBaseBean.getCode() == BaseConstant.SUCCESS) {
                        // A success reply without data leaves the car number field as it was.
                        if (plateBaseBean.getData() != null) {
                            mCarNumberEt.setText(plateBaseBean.getData().getPlateNumber());
                            // Focus moves to the name field so the driver can continue straight
                            // after recognition.
                            mNameEt.requestFocus();
                        }
                    } else if (plateBaseBean.getCode() == BaseConstant.NOT_LOGIN) {
                        //未登录时，需要重新登录
                        saveLogin(false);
                        logout();
                    } else {
                        showToast(plateBaseBean.getMessage());
                    }
                    hideLoading();
                }, throwable -> {
                    hideLoading();
                    throwable.printStackTrace();
                }));
        } else {
            netDisconnection("v3/order-read/order-info");
            // Hidden here as well because the upload step did not hide its own indicator before
            // calling this method.
            hideLoading();
        }
    }

    /**
     * 订单创建成功后，前往接乘客
     */
    private void goToPickPassenger(int orderId) {
        // Looks up the full order for the new id and passes its ListBean to PickPassengerActivity
        // under the "OrderBean" key. finish() then removes this form so Back does not return to
        // it.
        if (NetworkUtils.isNetworkAvailable(context)) {
            compositeDisposable.add(presenter.getOrderInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                    if (baseBean.getCode() == BaseConstant.SUCCESS) {
                        OrderListBean.ListBean listBean = baseBean.getData().getInfo();
                        Intent intent = new Intent(context, PickPassengerActivity.class);
                        intent.putExtra("OrderBean", listBean);
                        startActivity(intent);
                        finish();
                    } else if (baseBean.getCode() == BaseConstant.NOT_LOGIN) {
                        //未登录时，需要重新登录
                        saveLogin(false);
                        logout();
                    } else {
                        showToast(baseBean.getMessage());
                    }
                    // Also hides the indicator started by submitOrder, because that chain
                    // continues here.
                    hideLoading();
                }, throwable -> {
                    hideLoading();
                    throwable.printStackTrace();
                }));
        } else {
            netDisconnection("v3/order-read/order-info");
            hideLoading();
        }
    }

    /**
     * 启动定位服务
     */
    private void startLocationService() {
        // Built with the application context, and the listener is registered before start() so the
        // first fix reaches it.
        locationHelper = new LocationHelper(getApplicationContext());
        locationHelper.registerListener(locationListener);
        locationHelper.start();
    }

    /**
     * 照片裁切
     */
    private void startCrop(Uri uri) {
        // The crop output is written to the cache directory with a timestamp in the file name, so
        // each crop gets its own file.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(
            new File(getCacheDir(), System.currentTimeMillis() + "-CropImage.jpg")));
        //初始化UCrop配置
        UCrop.Options options = new UCrop.Options();
        //设置裁剪时允许的手势(缩放、旋转、全部)
        options.setAllowedGestures(1, 2, 3);
        //设置状态栏颜色
        options.setStatusBarColor(0xFF000000);
        //设置裁剪框的比例
        options.withAspectRatio(1.0f, 1.0f);
        //为 UCrop 配置参数
        uCrop.withOptions(options);
        //开始裁切
        uCrop.start(this);
    }

    /**
     * 上传图片
     */
    private void uploadImage(Uri resultUri) {
        // Goes to the network-unavailable branch if there is no connection, no URI, or an empty
        // path, so all three cases show the same toast.
        if (NetworkUtils.isNetworkAvailable(context) && resultUri != null && !TextUtils.isEmpty(resultUri.getPath())) {
            File file = new File(Objects.requireNonNull(resultUri.getPath()));
            RequestBody fileBody = RequestBody.create(file, MediaType.parse("image/*"));
            // The multipart form field is named "file" and carries the local file's name.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            showLoading(getString(R.string.uploading));
            Disposable disposable = presenter.uploadAvatar(filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageUrlBean -> {
                    // The success branch does not hide the loading indicator because
                    // recognizePlate takes over and hides it.
                    if (imageUrlBean.getCode() == BaseConstant.SUCCESS) {
                        //图片上传成功后，我们再调用接口识别车牌
                        recognizePlate(imageUrlBean.getData().getUrl());
                    } else if (imageUrlBean.getCode() == BaseConstant.NOT_LOGIN) {
                        //未登录时，需要重新登录
                        saveLogin(false);
                        logout();
                        hideLoading();
                    } else {
                        // Falls back to a fixed upload-error message when the server message is
                        // empty.
                        if (!TextUtils.isEmpty(imageUrlBean.getMessage())) {
                            showToast(imageUrlBean.getMessage());
                        } else {
                            showToast(R.string.upload_image_error);
                        }
                        hideLoading();
                    }
                }, throwable -> {
                    hideLoading();
                    throwable.printStackTrace();
                    // Unlike the other requests, a failed upload also tells the user with a toast.
                    showToast(R.string.upload_image_error);
                });
            compositeDisposable.add(disposable);
        } else {
            netDisconnection("v3/upload/image");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        ButterKnife.bind(this);

        // Injection must finish before setListener, because the click handlers call the presenter.
        getAppComponent()
            .plus(new TripModule(this))
            .inject(this);

        // 这里我们订阅接收EventBus的事件
        EventBus.getDefault().register(this);

        initView();
        setListener();
    }

    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.manual_create_order);

        // 启动定位
        startLocationService();
    }

    @Override
    protected void setListener() {

        RxView.clicks(mBackImageView)
            .subscribe(o -> finish()).isDisposed();

        // Opens the photo picker with request code 101 and a FileProvider authority built from the
        // package name. The picked photo comes back in onActivityResult.
        RxView.clicks(mOCRImageView)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(o -> EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority(context.getPackageName() + ".fileProvider")
                .start(101)).isDisposed();

        // Start and end use startActivity without asking for a result, so the chosen place reaches
        // this screen only through onAnythingEvent.
        RxView.clicks(mStartLl)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(o -> {
                Intent intent = new Intent(context, SelectLocationActivity.class);
                intent.putExtra("title", getString(R.string.manual_create_order));
                intent.putExtra("type", TripPhase.START);
                startActivity(intent);
            }).isDisposed();

        RxView.clicks(mEndLl)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(o -> {
                Intent intent = new Intent(context, SelectLocationActivity.class);
                intent.putExtra("title", getString(R.string.manual_create_order));
                intent.putExtra("type", TripPhase.END);
                startActivity(intent);
            }).isDisposed();


        RxView.clicks(mCreateOrderBtn)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(o -> submitOrder()).isDisposed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are chained: request 101 leads to the crop, and UCrop.REQUEST_CROP leads to the
        // upload. Cancelled results and null data are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                if (data != null) {
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null && !resultPhotos.isEmpty()) {
                        // Only the first photo is used, even if the picker returns several.
                        Uri resultUri = resultPhotos.get(0).uri;
                        if (resultUri != null) {
                            startCrop(resultUri);
                        }
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                if (data != null) {
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        LogUtil.log("--resultPhotos----resultUri()=" + resultUri.getPath());
                        uploadImage(resultUri);
                    }
                }
            }
        }
    }


    @Override
    public void onError(String path, Throwable e) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage eventBean) {
        // Code 1002 replaces the start point, including one set by the first fix, and 1003 sets
        // the end point. currentLatLng is never changed here. Both cases cast the payload to
        // SuggestionBean.
        switch (eventBean.getCode()) {
            // 选择了起点
            case 1002: {
                SuggestionBean bean = (SuggestionBean) eventBean.getData();
                startLatLng = bean.getPt();
                mStartTv.setText(bean.getKey());
                break;
            }
            // 选择了终点
            case 1003: {
                SuggestionBean bean = (SuggestionBean) eventBean.getData();
                endLatLng = bean.getPt();
                mEndTv.setText(bean.getKey());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter and the EventBus registration are released before the location listener is
        // removed and super.onDestroy runs.
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        // 取消定位监听
        locationHelper.unregisterListener(locationListener);
        super.onDestroy();
    }

    @Override
    public void netDisconnection(String path) {
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }


    /**
     * An inner class, so it writes directly into the activity's location fields and text view. It
     * stays registered until onDestroy, but after the first non-null fix every callback does
     * nothing.
     */
    public class CreateOrderLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            if (firstLocation) {
                firstLocation = false;
                currentAddress = bdLocation.getAddrStr();
                // LatLng takes latitude first, the reverse of the longitude-then-latitude order
                // used when submitting.
                startLatLng =
                    new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                currentLatLng = startLatLng;
                // The start label uses the same address string that is stored in currentAddress.
                mStartTv.setText(bdLocation.getAddrStr());
            }
        }
    }
}
