/*
 * Connects the recharge activity's ten view fields to their views. The constructor looks up each
 * id in a source view, checks it has the expected widget class and assigns it straight to the
 * activity's package-visible field. unbind later sets every one of those fields back to null. The
 * one-argument constructor uses the window's decor view as the source, so lookups search the whole
 * window.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.errand.R;

public class ErrandRechargeActivity_ViewBinding implements Unbinder {
  private ErrandRechargeActivity activity;

  @UiThread
  public ErrandRechargeActivity_ViewBinding(ErrandRechargeActivity activity) {
    // getWindow() gives a decor view only after the layout has been set, so this must run after
    // setContentView.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ErrandRechargeActivity_ViewBinding(ErrandRechargeActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name is used in that error message.
    activity.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    activity.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    activity.mRecordTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_right_text_view, "field 'mRecordTextView'", AppCompatTextView.class);
    activity.mBalanceEt = Utils.findRequiredViewAsType(source, R.id.withdraw_balance_et, "field 'mBalanceEt'", AppCompatEditText.class);
    activity.mOweImprestTv = Utils.findRequiredViewAsType(source, R.id.recharge_owe_imprest_tv, "field 'mOweImprestTv'", AppCompatTextView.class);
    activity.mOweImprestMoneyTv = Utils.findRequiredViewAsType(source, R.id.recharge_owe_imprest_money_tv, "field 'mOweImprestMoneyTv'", AppCompatTextView.class);
    activity.mOweImprestMoneyLL = Utils.findRequiredViewAsType(source, R.id.recharge_owe_imprest_money_ll, "field 'mOweImprestMoneyLL'", LinearLayoutCompat.class);
    activity.mMyBalanceTv = Utils.findRequiredViewAsType(source, R.id.recharge_my_balance_tv, "field 'mMyBalanceTv'", AppCompatTextView.class);
    activity.mConfirmRechargeBtn = Utils.findRequiredViewAsType(source, R.id.recharge_confirm_recharge_btn, "field 'mConfirmRechargeBtn'", AppCompatButton.class);
    activity.mWXSPRechargeBtn = Utils.findRequiredViewAsType(source, R.id.recharge_wx_small_program_recharge_btn, "field 'mWXSPRechargeBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrandRechargeActivity activity = this.activity;
    // A second unbind throws instead of silently doing nothing, because the activity reference was
    // cleared the first time.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.activity = null;

    activity.mBackImageView = null;
    activity.mTitleTextView = null;
    activity.mRecordTextView = null;
    activity.mBalanceEt = null;
    activity.mOweImprestTv = null;
    activity.mOweImprestMoneyTv = null;
    activity.mOweImprestMoneyLL = null;
    activity.mMyBalanceTv = null;
    activity.mConfirmRechargeBtn = null;
    activity.mWXSPRechargeBtn = null;
  }
}
