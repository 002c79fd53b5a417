/*
 * Shows the full details of one errand order. readIntentAndLoad takes the list item passed in the
 * intent under "OrderBean", and loadOrderInfo requests the complete record by that item's order
 * id. The response is handled on the Android main thread, where it fills the status, price,
 * address, remark, fee and track views. onCreate binds the views and injects the presenter before
 * initView runs, so both exist when the request starts. The order-track list is one list shared
 * with StepAdapter, so each load refills it in place and then notifies the adapter. setListener
 * wires the back button and the two contact rows, and each contact row first asks for the
 * phone-call permission.
 */
package com.jalravel.errand.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.common.widget.SettingItemView;
import com.jalravel.errand.R;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.ErrandOrderInfoBean;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.di.module.TripModule;
import com.jalravel.errand.presenter.ErrandOrderPresenter;
import com.jalravel.errand.mvp.view.PlainView;
import com.jalravel.errand.ui.adapter.StepAdapter;
import com.jalravel.errand.core.util.NetworkUtils;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Of the PlainView callbacks, only netDisconnection(String) does anything here: it shows a toast.
 * The other network and error callbacks have empty bodies, so request failures report themselves
 * through the error lambda in loadOrderInfo instead.
 */
public class ErrandOrderDetailActivity extends CommonBackActivity implements PlainView {

    @BindView(R.id.errand_finish_order_total_money_tv)
    AppCompatTextView mTotalMoneyTv;
    @BindView(R.id.errand_finish_order_status_tv)
    AppCompatTextView mStatusTV;
    @BindView(R.id.errand_finish_order_step_rv)
    RecyclerView mStepRV;

    @BindView(R.id.errand_finish_order_order_number_siv)
    SettingItemView mOrderNumberSiv;
    @BindView(R.id.errand_finish_order_order_date_time_siv)
    SettingItemView mOrderDateTimeSiv;
    @BindView(R.id.errand_finish_order_order_pay_type_siv)
    SettingItemView mOrderPayTypeSiv;
    @BindView(R.id.errand_finish_order_start_errand_total_money_siv)
    SettingItemView mStartErrandTotalMoneySiv;// 起步价
    @BindView(R.id.errand_finish_order_preferential_deduction_siv)
    SettingItemView mPreferentialDeductionSiv;//优惠补贴
    @BindView(R.id.errand_finish_order_service_charge_siv)
    SettingItemView mServiceChargeSiv;// 服务费
    @BindView(R.id.errand_finish_order_order_from_type_siv)
    SettingItemView mOrderFromTypeSiv;
    @BindView(R.id.errand_finish_order_order_back_status_siv)
    SettingItemView mBackStatusSiv;
    /**
     * Set by the inject call in onCreate. loadOrderInfo must not run before that call, or this
     * field is still null.
     */
    @Inject
    ErrandOrderPresenter presenter;
    /**
     * Info part of the last successful response. It stays null until the first success and is
     * replaced on every later successful load.
     */
    ErrandOrderInfoBean.InfoBean orderInfo;
    /**
     * The list item read from the intent. Only its order id is used here, and that id is parsed as
     * an int for the request.
     */
    private ErrandOrderListBean.ListBean orderBean;
    @BindView(R.id.errand_finish_order_goods_weight_desc_tv)
    AppCompatTextView mGoodsWeightDescTv;
    @BindView(R.id.title_bar_back_text_view)
    AppCompatTextView mBackTV;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.title_bar_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.errand_finish_order_money_name_tv)
    AppCompatTextView mMoneyNameTv;
    @BindView(R.id.errand_finish_order_start_text_view)
    AppCompatTextView mStartTextView;
    @BindView(R.id.errand_finish_order_start_to_distance_text_view)
    AppCompatTextView mStartAddressTextView;
    @BindView(R.id.errand_finish_order_start_name_phone_text_view)
    AppCompatTextView mStartNamePhoneTextView;
    @BindView(R.id.errand_finish_order_end_text_view)
    AppCompatTextView mEndTextView;
    @BindView(R.id.errand_finish_order_end_to_distance_text_view)
    AppCompatTextView mEndAddressTextView;
    @BindView(R.id.errand_finish_order_end_name_phone_text_view)
    AppCompatTextView mEndNamePhoneTextView;

    @BindView(R.id.errand_finish_order_remark_item1_text_view)
    AppCompatTextView mRemarkItem1TextView;
    @BindView(R.id.errand_finish_order_remark_item2_text_view)
    AppCompatTextView mRemarkItem2TextView;
    @BindView(R.id.errand_finish_order_remark_item3_title_text_view)
    AppCompatTextView mRemarkItem3TitleTextView;
    @BindView(R.id.errand_finish_order_remark_item3_content_text_view)
    AppCompatTextView mRemarkItem3ContentTextView;
    @BindView(R.id.errand_finish_order_contact_take_address_rv)
    AppCompatTextView mContactTakeAddressRv;
    @BindView(R.id.errand_finish_order_contact_send_address_rv)
    AppCompatTextView mContactSendAddressRv;
    /**
     * This exact list instance is handed to StepAdapter. Keep mutating it in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<ErrandOrderInfoBean.OrderTrackListBean> orderTrackList = new ArrayList<>();
    private StepAdapter stepAdapter;

    /**
     * 加载订单信息
     */
    private void loadOrderInfo() {
        // Without an order there is nothing to load, so the screen closes.
        if (orderBean != null) {
            // When offline, no request is made; netDisconnection shows the "network unavailable"
            // toast and ignores the action path passed in.
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Both the success and the error branches below call hideLoading, so the indicator
                // is always dismissed.
                showLoading("");
                // The subscription goes to compositeDisposable.add. Results are observed on
                // AndroidSchedulers.mainThread, which is why the callback can touch views
                // directly.
                compositeDisposable.add(presenter.getErrandOrderInfo(Integer.parseInt(orderBean.getOrderId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bean -> {
                            // The response code chooses among three paths: SUCCESS fills the
                            // screen, NOT_LOGIN clears the login and logs out, and any other code
                            // shows the server's message as a toast.
                            if (bean.getCode() == BaseConstant.SUCCESS) {
                                orderInfo = bean.getData().getInfo();
                                mStatusTV.setText(orderInfo.getOrderStatusName());// 状态
                                // Status "6" or "7" shows the rider amount under the
                                // errand_total_money label. Every other status shows the payment
                                // amount under errand_order_money. For example, status "7" with a
                                // rider amount of 12 shows "￥12".
                                if (orderInfo.getOrderStatus().equals("7") || orderInfo.getOrderStatus().equals("6")) {
                                    mMoneyNameTv.setText(R.string.errand_total_money);
                                    mTotalMoneyTv.setText("￥" + orderInfo.getRiderAmount());
                                } else {
                                    mMoneyNameTv.setText(R.string.errand_order_money);
                                    mTotalMoneyTv.setText("￥" + orderInfo.getPaymentAmount());
                                }
                                // Only a null weight hides the view; an empty string still shows
                                // it, with blank text.
                                if (orderInfo.getGoodsWeightDesc() != null) {// 重量
                                    mGoodsWeightDescTv.setVisibility(View.VISIBLE);
                                    mGoodsWeightDescTv.setText(orderInfo.getGoodsWeightDesc());
                                } else {
                                    mGoodsWeightDescTv.setVisibility(View.GONE);
                                }
                                // When the start address object is missing, all three start-side
                                // views get empty text. Name and phone are joined by a single
                                // space, and the end address below follows the same rule.
                                mStartTextView.setText(orderInfo.getStartAddress() != null ? orderInfo.getStartAddress().getAddress() : "");// 起始地址
                                mStartAddressTextView.setText(orderInfo.getStartAddress() != null ? orderInfo.getStartAddress().getAddressDetail() : "");// 起始地址详情
                                mStartNamePhoneTextView.setText(orderInfo.getStartAddress() != null ? orderInfo.getStartAddress().getContactName() + " " + orderInfo.getStartAddress().getContactPhone() : "");// 地址联系人,联系手机
                                mEndTextView.setText(orderInfo.getEndAddress() != null ? orderInfo.getEndAddress().getAddress() : "");// 终点地址
                                mEndAddressTextView.setText(orderInfo.getEndAddress() != null ? orderInfo.getEndAddress().getAddressDetail() : "");// 终点地址详情
                                mEndNamePhoneTextView.setText(orderInfo.getEndAddress() != null ? orderInfo.getEndAddress().getContactName() + " " + orderInfo.getEndAddress().getContactPhone() : "");// 地址联系人,联系手机
                                // Service types "1" and "2" share the delivery layout, "3" is the
                                // purchase layout and "4" is the queue layout. Any other value
                                // matches no case, so the remark lines and contact rows keep
                                // whatever text and visibility they had before.
                                switch (orderInfo.getServiceType()) {
                                    case "1":
                                    case "2":
                                        mRemarkItem1TextView.setVisibility(View.VISIBLE);
                                        // Order type "1" shows the order type name after the
                                        // label, and "2" shows the send time. Any other order type
                                        // leaves this line's text unchanged, even though the line
                                        // is made visible.
                                        if (orderInfo.getOrderType().equals("1")) {
                                            mRemarkItem1TextView.setText("配送时间：" + orderInfo.getOrderTypeName());
                                        } else if (orderInfo.getOrderType().equals("2")) {
                                            mRemarkItem1TextView.setText("配送时间：" + orderInfo.getSendTime());
                                        }
                                        // Delivery hides the second remark line and shows both
                                        // contact rows with their pickup and delivery labels.
                                        mRemarkItem2TextView.setVisibility(View.GONE);
                                        mRemarkItem3TitleTextView.setText("备注：");
                                        mRemarkItem3ContentTextView.setText(orderInfo.getRemark());
                                        //联系取货地址
                                        mContactTakeAddressRv.setText(R.string.contact_take_address);
                                        //联系送货地址
                                        mContactSendAddressRv.setText(R.string.contact_send_address);
                                        mContactTakeAddressRv.setVisibility(View.VISIBLE);
                                        mContactSendAddressRv.setVisibility(View.VISIBLE);
                                        break;
                                    case "3":
                                        mRemarkItem1TextView.setVisibility(View.VISIBLE);
                                        if (orderInfo.getOrderType().equals("1")) {
                                            mRemarkItem1TextView.setText("购买时间：" + orderInfo.getOrderTypeName());
                                        } else if (orderInfo.getOrderType().equals("2")) {
                                            mRemarkItem1TextView.setText("购买时间：" + orderInfo.getSendTime());
                                        }
                                        // A purchase shows the reference goods price. The pickup
                                        // contact row is relabelled as a service contact, and the
                                        // delivery row is hidden.
                                        mRemarkItem2TextView.setVisibility(View.VISIBLE);
                                        mRemarkItem2TextView.setText("商品价格：" + orderInfo.getReferenceGoodsPrice());
                                        mRemarkItem3TitleTextView.setText("购买内容：");
                                        mRemarkItem3ContentTextView.setText(orderInfo.getRemark());
                                        mContactTakeAddressRv.setText(R.string.contact_service);
                                        mContactTakeAddressRv.setVisibility(View.VISIBLE);
                                        mContactSendAddressRv.setVisibility(View.GONE);
                                        break;
                                    case "4":
                                        mRemarkItem1TextView.setVisibility(View.VISIBLE);
                                        if (orderInfo.getOrderType().equals("1")) {
                                            mRemarkItem1TextView.setText("排队时间：" + orderInfo.getOrderTypeName());
                                        } else if (orderInfo.getOrderType().equals("2")) {
                                            mRemarkItem1TextView.setText("排队时间：" + orderInfo.getSendTime());
                                        }
                                        mRemarkItem2TextView.setVisibility(View.VISIBLE);
                                        // A null or empty wait-time string leaves the label
                                        // followed by nothing, not the text "null".
                                        mRemarkItem2TextView.setText("排队时长：" + (!TextUtils.isEmpty(orderInfo.getWaitTimeStr()) ? orderInfo.getWaitTimeStr() : ""));
                                        mRemarkItem3TitleTextView.setText("排队需求：");
                                        mRemarkItem3ContentTextView.setText(orderInfo.getRemark());
                                        mContactTakeAddressRv.setText(R.string.contact_service);
                                        mContactTakeAddressRv.setVisibility(View.VISIBLE);
                                        mContactSendAddressRv.setVisibility(View.GONE);
                                        break;
                                }
                                // Clear, add all, then notify: stepAdapter always sees the new
                                // tracks. This runs after initView has finished, because the
                                // result is posted to the main thread, so stepAdapter is already
                                // built.
                                orderTrackList.clear();
                                orderTrackList.addAll(orderInfo.getOrderTrackList());
                                stepAdapter.notifyDataSetChanged();
                                mOrderNumberSiv.setValue(orderInfo.getOrderNo());
                                mOrderDateTimeSiv.setValue(orderInfo.getCreateTime());
                                mOrderPayTypeSiv.setValue(orderInfo.getPaymentTypeName());
                                // The label is formatted with the initiate mileage. The value
                                // repeats the payment amount, which is the same figure the header
                                // shows for statuses other than "6" and "7".
                                mStartErrandTotalMoneySiv.setContent(getString(R.string.start_errand_total_money,orderInfo.getInitiateMileage()));
                                mStartErrandTotalMoneySiv.setValue("￥" + orderInfo.getPaymentAmount());// 起步价
                                mPreferentialDeductionSiv.setValue("￥" + orderInfo.getCouponAmount());// 优惠券
                                // The service-charge row shows the deducation amount, with the
                                // currency sign in front.
                                mServiceChargeSiv.setValue("￥" + orderInfo.getDeducationAmount());// 服务费
                                mOrderFromTypeSiv.setValue(orderInfo.getOrderSourceName());// 订单来源
                                // Only a return flag of "1" counts as a return trip, with the
                                // return mark appended. Any other value shows the no-return text.
                                if (orderInfo.getReturnFlag().equals("1")) {
                                    mBackStatusSiv.setValue("有返程: " + orderInfo.getReturnMark());
                                } else {
                                    mBackStatusSiv.setValue("无返程");
                                }
                            } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                                // The stored login flag is cleared before logout, so nothing still
                                // reads the user as logged in afterwards.
                                saveLogin(false);
                                logout();
                            } else {// 其他
                                showToast(bean.getMessage());
                            }
                            hideLoading();
                        }, e -> {
                            hideLoading();
                            showToast(getString(R.string.order_detail_load_error));
                            e.printStackTrace();
                        }));
            } else {
                netDisconnection("v3/order-read/order-info");
            }
        } else {
            finish();
        }
    }

    /**
     * Builds a horizontal list whose adapter is backed directly by orderTrackList.
     */
    private void initStepList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mStepRV.setLayoutManager(layoutManager);
        stepAdapter = new StepAdapter(orderTrackList);
        mStepRV.setAdapter(stepAdapter);
    }

    @Override
    protected void initView() {
        mTitleTextView.setText("订单详情");
        mStartAddressTextView.setSelected(true);
        mEndAddressTextView.setSelected(true);
        // The load starts before initStepList creates the adapter. This is fine because the
        // response can only be handled after this method returns.
        readIntentAndLoad();
        initStepList();
    }

    /**
     * A missing intent or a missing "OrderBean" extra closes the screen without making a request.
     */
    private void readIntentAndLoad() {
        if (getIntent() != null) {
            orderBean = getIntent().getParcelableExtra("OrderBean");
            if (orderBean != null) {
                loadOrderInfo();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * setContentView must come before ButterKnife.bind, which looks the views up in that content.
     * Injection must come before initView, because initView starts the request through presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errand_order_detail);
        ButterKnife.bind(this);
        getAppComponent().plus(new TripModule(this)).inject(this);
        initView();
        setListener();
    }

    /**
     * Builds a confirm popup with the prompt title, the given message, and the cancel and confirm
     * labels. On confirm it calls XXPermissions.startPermissionActivity with the given permissions. If that call throws,
     * it opens the system's application-settings list instead.
     */
    protected void showPermissionDialog(String message, List<String> permissions) {
        XPopup.Builder builder = new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(Boolean.FALSE)
                .autoDismiss(Boolean.TRUE)
                .dismissOnBackPressed(Boolean.TRUE)
                .setPopupCallback(new SimpleCallback() {
                    // The cast assumes the built popup is a ConfirmPopupView; only its confirm
                    // text colour is changed.
                    @Override
                    public void onCreated(BasePopupView popupView) {// 修改确认按钮颜色
                        ((ConfirmPopupView) popupView).getConfirmTextView().setTextColor(Color.parseColor("#FF7D00"));
                    }
                });
        String prompt = getString(R.string.prompt_message);
        String sure = getString(R.string.confirm);
        String navigationCancel = getString(R.string.navigation_cancel);
        builder.asConfirm(prompt, message,
                navigationCancel, sure,
                () -> {
                    try {
                        XXPermissions.startPermissionActivity(this, permissions);
                    } catch (Exception e) {
                        startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                        e.printStackTrace();
                    }
                }, null, true).show();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the framework teardown in super.onDestroy.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void netDisconnection(String path) {
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }

    @Override
    public void onError(String path, Throwable e) {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Each click stream is subscribed once, from onCreate. Both contact rows request CALL_PHONE
     * but hand the result to different listener classes. The pickup row serves as either the
     * pickup contact or the service contact, depending on service type.
     */
    @Override
    protected void setListener() {
        RxView.clicks(mBackTV).subscribe(
                v -> finish()
        ).isDisposed();
        RxView.clicks(mContactTakeAddressRv).subscribe(
                v -> XXPermissions.with(this).permission("android.permission.CALL_PHONE").request(new ErrandOrderDetailServiceCallPermissionListener(this))
        ).isDisposed();
        RxView.clicks(mContactSendAddressRv).subscribe(
                v -> XXPermissions.with(this).permission("android.permission.CALL_PHONE").request(new ErrandOrderDetailEndCallPermissionListener(this))
        ).isDisposed();
    }
}
