/*
 * Binds the views of a finished-order screen into the fields of a FinishOrderActivity, and later
 * clears them. The constructor finds each view by resource id under a root view and casts it to
 * the field's type. unbind sets those same fields to null and drops the target, so a binding can
 * be undone only once. Both steps are marked to run on the UI thread.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.common.widget.SettingItemView;
import com.jalravel.errand.R;

public class FinishOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null here means the bindings are cleared, which unbind
   * checks.
   */
  private FinishOrderActivity target;

  @UiThread
  public FinishOrderActivity_ViewBinding(FinishOrderActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishOrderActivity_ViewBinding(FinishOrderActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing under source, or the view has another type,
    // ButterKnife throws, and the quoted field text appears in the message, so layout ids and
    // field types must stay in step.
    target.mBackTV = Utils.findRequiredViewAsType(source, R.id.title_bar_back_text_view, "field 'mBackTV'", AppCompatTextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.finish_order_status_tv, "field 'mStatusTV'", AppCompatTextView.class);
    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.finish_order_total_money_tv, "field 'mTotalMoneyTv'", AppCompatTextView.class);
    target.mStartTv = Utils.findRequiredViewAsType(source, R.id.finish_order_start_tv, "field 'mStartTv'", AppCompatTextView.class);
    target.mEndTv = Utils.findRequiredViewAsType(source, R.id.finish_order_end_tv, "field 'mEndTv'", AppCompatTextView.class);
    // The SettingItemView rows follow the same required-lookup rule as the text views above.
    target.mPayStatusSiv = Utils.findRequiredViewAsType(source, R.id.finish_order_pay_status_siv, "field 'mPayStatusSiv'", SettingItemView.class);
    target.mSettlementSiv = Utils.findRequiredViewAsType(source, R.id.finish_order_deposit_deduction_income_settlement_siv, "field 'mSettlementSiv'", SettingItemView.class);
    target.mWaitingTimeSiv = Utils.findRequiredViewAsType(source, R.id.finish_order_waiting_time_siv, "field 'mWaitingTimeSiv'", SettingItemView.class);
    target.mMileageSiv = Utils.findRequiredViewAsType(source, R.id.finish_order_mileage_siv, "field 'mMileageSiv'", SettingItemView.class);
    target.mStartAtPrice1Siv = Utils.findRequiredViewAsType(source, R.id.finish_order_start_at_price1_siv, "field 'mStartAtPrice1Siv'", SettingItemView.class);
    target.mOrderNumberSiv = Utils.findRequiredViewAsType(source, R.id.finish_order_order_number_siv, "field 'mOrderNumberSiv'", SettingItemView.class);
    target.mContactCustomerSiv = Utils.findRequiredViewAsType(source, R.id.finish_order_contact_customer_siv, "field 'mContactCustomerSiv'", SettingItemView.class);
    target.mStartServiceTimeSiv = Utils.findRequiredViewAsType(source, R.id.finish_order_start_service_time_siv, "field 'mStartServiceTimeSiv'", SettingItemView.class);
    target.mEndServiceTimeSiv = Utils.findRequiredViewAsType(source, R.id.finish_order_end_service_time_siv, "field 'mEndServiceTimeSiv'", SettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared before the views are released.
    FinishOrderActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same sixteen fields the constructor set; a field added there must also be cleared
    // here.
    target.mBackTV = null;
    target.mTitleTextView = null;
    target.mToolbar = null;
    target.mStatusTV = null;
    target.mTotalMoneyTv = null;
    target.mStartTv = null;
    target.mEndTv = null;
    target.mPayStatusSiv = null;
    target.mSettlementSiv = null;
    target.mWaitingTimeSiv = null;
    target.mMileageSiv = null;
    target.mStartAtPrice1Siv = null;
    target.mOrderNumberSiv = null;
    target.mContactCustomerSiv = null;
    target.mStartServiceTimeSiv = null;
    target.mEndServiceTimeSiv = null;
  }
}
