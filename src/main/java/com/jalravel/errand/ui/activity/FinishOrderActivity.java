/*
 * Shows a finished order: status, fare, addresses, payment and settlement, waiting time, mileage,
 * starting price, service times and customer phone. The order arrives as a parcelable extra. When
 * the isRequest extra is false, its fields are shown directly; otherwise only its id is used to
 * fetch the current order through ErrandOrderPresenter, and the response fills the same views. A
 * missing intent or order closes the screen. Tapping the customer row passes the phone-call
 * permission on, and showPermissionPrompt builds a dialog whose confirm action calls XXPermissions.startPermissionActivity with
 * the denied permissions.
 */
package com.jalravel.errand.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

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
import com.jalravel.errand.core.util.TimeFormatUtils;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.di.module.TripModule;
import com.jalravel.errand.presenter.ErrandOrderPresenter;
import com.jalravel.errand.mvp.view.PlainView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.jakewharton.rxbinding4.view.RxView;

public class FinishOrderActivity extends CommonBackActivity implements PlainView {

  @BindView(R.id.title_bar_back_text_view)
  AppCompatTextView  mBackTV;
  @BindView(R.id.title_bar_title_text_view)
  AppCompatTextView  mTitleTextView;
  @BindView(R.id.title_bar_toolbar)
  Toolbar mToolbar;

  @BindView(R.id.finish_order_status_tv)
  AppCompatTextView mStatusTV;
  @BindView(R.id.finish_order_total_money_tv)
  AppCompatTextView mTotalMoneyTv;
  @BindView(R.id.finish_order_start_tv)
  AppCompatTextView mStartTv;
  @BindView(R.id.finish_order_end_tv)
  AppCompatTextView mEndTv;

  @BindView(R.id.finish_order_pay_status_siv)
  SettingItemView mPayStatusSiv;
  @BindView(R.id.finish_order_deposit_deduction_income_settlement_siv)
  SettingItemView mSettlementSiv;
  @BindView(R.id.finish_order_waiting_time_siv)
  SettingItemView mWaitingTimeSiv;
  @BindView(R.id.finish_order_mileage_siv)
  SettingItemView mMileageSiv;
  @BindView(R.id.finish_order_start_at_price1_siv)
  SettingItemView mStartAtPrice1Siv;
  @BindView(R.id.finish_order_order_number_siv)
  SettingItemView mOrderNumberSiv;
  @BindView(R.id.finish_order_start_service_time_siv)
  SettingItemView mStartServiceTimeSiv;
  @BindView(R.id.finish_order_end_service_time_siv)
  SettingItemView mEndServiceTimeSiv;
  @BindView(R.id.finish_order_contact_customer_siv)
  SettingItemView mContactCustomerSiv;

  @Inject
  ErrandOrderPresenter presenter;

  /**
   * The order currently displayed: first the copy from the intent, then the server's copy after a
   * successful fetch.
   */
  OrderListBean.ListBean order;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_finish_order);
    ButterKnife.bind(this);
    // Injection must come before initView, because request mode calls presenter from there.
    getAppComponent().plus(new TripModule(this)).inject(this);
    initView();
    setListener();
  }

  @Override
  protected void initView() {
    mTitleTextView.setText(R.string.driver_app_name);
    initOrderFromIntent();
  }

  private void initOrderFromIntent() {
    if (getIntent() != null) {
      order = getIntent().getParcelableExtra("OrderBean");
      // A missing isRequest extra counts as false, so an intent that carries only OrderBean shows
      // that bean without any network call.
      if (!getIntent().getBooleanExtra("isRequest", false)) {
        if (order != null) {
          mStatusTV.setText(order.getOrderStatusName());
          mTotalMoneyTv.setText("￥" + order.getTotalFee());
          mStartTv.setText(order.getStartAddr());
          mEndTv.setText(order.getEndAddr());
          mPayStatusSiv.setValue(order.getPaymentStatusName());
          // Only payment types "1" and "2" change the settlement row: "1" shows driver income and
          // "2" shows deposit deduction. Any other value leaves the row as the layout defines it.
          if (order.getPaymentType().equals("1")) {
            mSettlementSiv.setContent(R.string.income_settlement);
            mSettlementSiv.setValue("￥" + order.getDriverIncome());
          } else if (order.getPaymentType().equals("2")) {
            mSettlementSiv.setContent(R.string.deposit_deduction);
            mSettlementSiv.setValue("￥" + order.getDepositDeduction());
          }
          // The wait time is read as minutes and converted to milliseconds; for example, "15"
          // becomes 15 × 60 × 1000 = 900000 before formatting. Empty, non-digit or zero values
          // show the fixed 0分钟 text.
          String waitTimeStr = order.getWaitTime();
          if (!TextUtils.isEmpty(waitTimeStr) && TextUtils.isDigitsOnly(waitTimeStr) && Long.parseLong(waitTimeStr) > 0) {
            long waitTime = Long.parseLong(waitTimeStr) * 60 * 1000;
            // This second test fails only when the multiplication wraps past the long range, and
            // that case also falls back to 0分钟.
            if (waitTime > 0) {
              mWaitingTimeSiv.setValue(TimeFormatUtils.formatDuration(waitTime, true));
            } else {
              mWaitingTimeSiv.setValue("0分钟");
            }
          } else {
            mWaitingTimeSiv.setValue("0分钟");
          }
          mMileageSiv.setValue(order.getDistance());
          // The starting mileage fills the placeholder in navigation_start_at_price1, and the
          // row's value shows the starting rate.
          mStartAtPrice1Siv.setContent(getString(R.string.navigation_start_at_price1, order.getInitiateMileage()));
          mStartAtPrice1Siv.setValue("¥" + order.getInitiateRate());
          mOrderNumberSiv.setValue(order.getOrderNo());
          mStartServiceTimeSiv.setValue(order.getServiceStartTime());
          mEndServiceTimeSiv.setValue(order.getServiceEndTime());
          mContactCustomerSiv.setValue(order.getUserMobile());
        } else {
          // With no order there is nothing to show, so the screen closes.
          finish();
        }
      } else {
        // In request mode, the intent's bean is needed only for its order id.
        loadOrderInfo();
      }
    } else {
      finish();
    }
  }

  private void loadOrderInfo() {
    // A null order here means the intent carried no bean, so there is no id to fetch and the
    // screen closes.
    if (order != null) {
      if (NetworkUtils.isNetworkAvailable(context)) {
        showLoading("");
        // The order id string must parse as an int. The fetch runs only while a network is
        // reported, and the loading indicator stays up until either the response or an error
        // arrives.
        compositeDisposable.add(
            presenter
                .getOrderInfo(Integer.parseInt(order.getOrderId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    orderInfoResp -> {
                      if (orderInfoResp.getCode() == BaseConstant.SUCCESS) {
                        // A success replaces order with the server's copy. If that copy is null,
                        // the views keep whatever they already show.
                        order = orderInfoResp.getData().getInfo();
                        if (order != null) {
                          // This block repeats the rendering in initOrderFromIntent, so any change
                          // to how a field is shown must be made in both places.
                          mStatusTV.setText(order.getOrderStatusName());
                          mTotalMoneyTv.setText("￥"+ order.getTotalFee());
                          mStartTv.setText(order.getStartAddr());
                          mEndTv.setText(order.getEndAddr());
                          mPayStatusSiv.setValue(order.getPaymentStatusName());
                          if (order.getPaymentType().equals("1")) {
                            mSettlementSiv.setContent(R.string.income_settlement);
                            mSettlementSiv.setValue("￥" + order.getDriverIncome());
                          } else if (order.getPaymentType().equals("2")) {
                            mSettlementSiv.setContent(R.string.deposit_deduction);
                            mSettlementSiv.setValue("￥" + order.getDepositDeduction());
                          }
                          String waitTimeStr = order.getWaitTime();
                          if (!TextUtils.isEmpty(waitTimeStr) && TextUtils.isDigitsOnly(waitTimeStr) && Long.parseLong(waitTimeStr) > 0) {
                            long waitTime = Long.parseLong(waitTimeStr) * 60 * 1000;
                            if (waitTime > 0) {
                              mWaitingTimeSiv.setValue(TimeFormatUtils.formatDuration(waitTime, true));
                            } else {
                              mWaitingTimeSiv.setValue("0分钟");
                            }
                          } else {
                            mWaitingTimeSiv.setValue("0分钟");
                          }
                          mMileageSiv.setValue(order.getDistance());
                          mStartAtPrice1Siv.setContent(getString(R.string.navigation_start_at_price1, order.getInitiateMileage()));
                          mStartAtPrice1Siv.setValue("¥" + order.getInitiateRate());
                          mOrderNumberSiv.setValue(order.getOrderNo());
                          mStartServiceTimeSiv.setValue(order.getServiceStartTime());
                          mEndServiceTimeSiv.setValue(order.getServiceEndTime());
                          mContactCustomerSiv.setValue(order.getUserMobile());
                        }
                      } else if (orderInfoResp.getCode() == BaseConstant.NOT_LOGIN) {
                        // A not-logged-in code clears the saved login flag before logging out.
                        saveLogin(false);
                        logout();
                      } else {
                        showToast(orderInfoResp.getMessage());
                      }
                      // hideLoading runs after every response code and in the error handler, so
                      // the indicator is always removed once the stream ends either way.
                      hideLoading();
                    },
                    throwable -> {
                      hideLoading();
                      showToast(getString(R.string.common_network_unavailable));
                      throwable.printStackTrace();
                    }));
      } else {
        // When offline, no loading indicator is shown, the views stay unfilled, and the screen
        // stays open.
        netDisconnection("v3/order-read/order-info");
      }
    } else {
      finish();
    }
  }

  @Override
  protected void setListener() {
    RxView.clicks(mBackTV).subscribe(unit -> finish()).isDisposed();
    RxView.clicks(mContactCustomerSiv).subscribe(unit -> {
      // Each emission passes CALL_PHONE with a new FinishOrderPermissionCallback bound to this
      // activity; no call is placed directly here.
      XXPermissions.with(this).permission(Manifest.permission.CALL_PHONE).request(new FinishOrderPermissionCallback(this));
    }).isDisposed();
  }

  /**
   * message, together with the prompt_message, cancel and confirm strings, is handed to asConfirm.
   * deniedPermissions is used only by the confirm action.
   */
  protected void showPermissionPrompt(String message, List<String> deniedPermissions) {
    new XPopup.Builder(context)
        .isDestroyOnDismiss(true)
        .dismissOnTouchOutside(false)
        .autoDismiss(true)
        .dismissOnBackPressed(true)
        .setPopupCallback(
            new SimpleCallback() {
      // The cast assumes the popup built by this XPopup.Builder is a ConfirmPopupView, and it recolors that popup's
      // confirm button text.
      @Override
      public void onCreated(BasePopupView pop) {
        ((ConfirmPopupView) pop).getConfirmTextView().setTextColor(Color.parseColor("#FF7D00"));
      }})
        .asConfirm(
            getString(R.string.prompt_message),
            message, getString(R.string.navigation_cancel),
            getString(R.string.confirm),
            () -> {
              // If XXPermissions.startPermissionActivity throws for any reason, the system's application settings list opens
              // instead and the exception is printed.
              try {
                XXPermissions.startPermissionActivity(this, deniedPermissions);
              } catch (Exception e) {
                startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                e.printStackTrace();
              }
            }, null, true)
        .show();
  }

  @Override
  public void netDisconnection(String path) {
    // The path is ignored; the user only sees the generic network toast.
    showToast(getString(R.string.common_network_unavailable));
  }

  @Override
  public void onDestroy() {
    // The presenter is shut down before the base activity's teardown runs.
    presenter.onDestroy();
    super.onDestroy();
  }

  /**
   * The remaining PlainView callbacks do nothing here, so errors reported through them are silent.
   */
  @Override
  public void netDisconnection(Boolean refresh) {

  }

  @Override
  public void onError(String path, String message) {

  }

  @Override
  public void onError(String path, String message, Boolean refresh) {

  }

  @Override
  public void onError(String path, Throwable throwable) {

  }

  @Override
  public void onError(Throwable throwable) {

  }
}
