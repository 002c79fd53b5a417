/*
 * ButterKnife binding for ErrandOrderDetailActivity: it copies each view it needs from the layout
 * into the activity's fields by resource id, and clears those fields again on unbind. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set. findRequiredViewAsType fails at bind time if an id is absent or the view has a
 * different type. unbind may run only once per binding, because it nulls its own target as a
 * guard.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.common.widget.SettingItemView;
import com.jalravel.errand.R;

public class ErrandOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Being null afterwards marks this binding as already
   * cleared.
   */
  private ErrandOrderDetailActivity target;

  @UiThread
  public ErrandOrderDetailActivity_ViewBinding(ErrandOrderDetailActivity target) {
    // The lookup root is the window decor view, which holds the content set by setContentView.
    // Binding before that call would find none of these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrandOrderDetailActivity_ViewBinding(ErrandOrderDetailActivity target, View source) {
    // The target is stored first, so unbind can reach it later.
    this.target = target;

    // The title-bar views are bound first. Their click and title handling lives in the activity's
    // setListener and initView.
    target.mBackTV = Utils.findRequiredViewAsType(source, R.id.title_bar_back_text_view, "field 'mBackTV'", AppCompatTextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_status_tv, "field 'mStatusTV'", AppCompatTextView.class);
    target.mMoneyNameTv = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_money_name_tv, "field 'mMoneyNameTv'", AppCompatTextView.class);
    target.mGoodsWeightDescTv = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_goods_weight_desc_tv, "field 'mGoodsWeightDescTv'", AppCompatTextView.class);
    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_total_money_tv, "field 'mTotalMoneyTv'", AppCompatTextView.class);
    // The track list is bound as a RecyclerView, which initStepList then configures with a
    // horizontal layout manager.
    target.mStepRV = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_step_rv, "field 'mStepRV'", RecyclerView.class);
    target.mStartTextView = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_start_text_view, "field 'mStartTextView'", AppCompatTextView.class);
    // The detail-address view's id is the start "to_distance" id; the field name and the id
    // differ, so match ids, not names, when editing the layout.
    target.mStartAddressTextView = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_start_to_distance_text_view, "field 'mStartAddressTextView'", AppCompatTextView.class);
    target.mStartNamePhoneTextView = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_start_name_phone_text_view, "field 'mStartNamePhoneTextView'", AppCompatTextView.class);
    target.mEndTextView = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_end_text_view, "field 'mEndTextView'", AppCompatTextView.class);
    // Like the start side, the end detail view is found under the end "to_distance" id.
    target.mEndAddressTextView = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_end_to_distance_text_view, "field 'mEndAddressTextView'", AppCompatTextView.class);
    target.mEndNamePhoneTextView = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_end_name_phone_text_view, "field 'mEndNamePhoneTextView'", AppCompatTextView.class);
    // SettingItemView rows for order number, time, payment type, source and return status, and the
    // three fee rows, are bound as their custom type. A plain view under these ids fails the type
    // check.
    target.mOrderNumberSiv = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_order_number_siv, "field 'mOrderNumberSiv'", SettingItemView.class);
    target.mOrderDateTimeSiv = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_order_date_time_siv, "field 'mOrderDateTimeSiv'", SettingItemView.class);
    target.mOrderPayTypeSiv = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_order_pay_type_siv, "field 'mOrderPayTypeSiv'", SettingItemView.class);
    target.mOrderFromTypeSiv = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_order_from_type_siv, "field 'mOrderFromTypeSiv'", SettingItemView.class);
    target.mBackStatusSiv = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_order_back_status_siv, "field 'mBackStatusSiv'", SettingItemView.class);
    target.mStartErrandTotalMoneySiv = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_start_errand_total_money_siv, "field 'mStartErrandTotalMoneySiv'", SettingItemView.class);
    target.mPreferentialDeductionSiv = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_preferential_deduction_siv, "field 'mPreferentialDeductionSiv'", SettingItemView.class);
    target.mServiceChargeSiv = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_service_charge_siv, "field 'mServiceChargeSiv'", SettingItemView.class);
    // The three remark lines and the remark content view are changed per service type once the
    // order response arrives.
    target.mRemarkItem1TextView = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_remark_item1_text_view, "field 'mRemarkItem1TextView'", AppCompatTextView.class);
    target.mRemarkItem2TextView = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_remark_item2_text_view, "field 'mRemarkItem2TextView'", AppCompatTextView.class);
    target.mRemarkItem3TitleTextView = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_remark_item3_title_text_view, "field 'mRemarkItem3TitleTextView'", AppCompatTextView.class);
    target.mRemarkItem3ContentTextView = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_remark_item3_content_text_view, "field 'mRemarkItem3ContentTextView'", AppCompatTextView.class);
    // The contact rows are text views despite the Rv suffix, and their declared type here must
    // match the layout.
    target.mContactTakeAddressRv = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_contact_take_address_rv, "field 'mContactTakeAddressRv'", AppCompatTextView.class);
    target.mContactSendAddressRv = Utils.findRequiredViewAsType(source, R.id.errand_finish_order_contact_send_address_rv, "field 'mContactSendAddressRv'", AppCompatTextView.class);
  }

  /**
   * Clears every bound field so the activity no longer holds the views. Each field bound in the
   * constructor must also be nulled here.
   */
  @Override
  @CallSuper
  public void unbind() {
    ErrandOrderDetailActivity target = this.target;
    // A second unbind finds a null target and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeat call fails at the guard
    // above.
    this.target = null;

    target.mBackTV = null;
    target.mTitleTextView = null;
    target.mToolbar = null;
    target.mStatusTV = null;
    target.mMoneyNameTv = null;
    target.mGoodsWeightDescTv = null;
    target.mTotalMoneyTv = null;
    target.mStepRV = null;
    target.mStartTextView = null;
    target.mStartAddressTextView = null;
    target.mStartNamePhoneTextView = null;
    target.mEndTextView = null;
    target.mEndAddressTextView = null;
    target.mEndNamePhoneTextView = null;
    target.mOrderNumberSiv = null;
    target.mOrderDateTimeSiv = null;
    target.mOrderPayTypeSiv = null;
    target.mOrderFromTypeSiv = null;
    target.mBackStatusSiv = null;
    target.mStartErrandTotalMoneySiv = null;
    target.mPreferentialDeductionSiv = null;
    target.mServiceChargeSiv = null;
    target.mRemarkItem1TextView = null;
    target.mRemarkItem2TextView = null;
    target.mRemarkItem3TitleTextView = null;
    target.mRemarkItem3ContentTextView = null;
    target.mContactTakeAddressRv = null;
    target.mContactSendAddressRv = null;
  }
}
