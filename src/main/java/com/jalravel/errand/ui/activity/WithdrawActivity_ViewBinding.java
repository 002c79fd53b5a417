/*
 * Binds WithdrawActivity's view fields by finding each layout id under a root view and casting it
 * to the field's widget type. unbind clears these fields again. The one-argument constructor uses
 * the window's decor view as the root, so the layout must already be set. After unbind, target is
 * null and a second unbind throws IllegalStateException.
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
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.errand.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how a repeated unbind is detected.
   */
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content set by setContentView
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the field description in the message, when an id is
    // absent or its view has another type. A layout mismatch therefore fails at binding time
    // instead of surfacing later as a null field.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mRecordTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_right_text_view, "field 'mRecordTextView'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDebitCardTv = Utils.findRequiredViewAsType(source, R.id.withdraw_debit_card_tv, "field 'mDebitCardTv'", AppCompatTextView.class);
    target.mDebitCardLl = Utils.findRequiredViewAsType(source, R.id.withdraw_debit_card_ll, "field 'mDebitCardLl'", LinearLayoutCompat.class);
    target.mBankNumberTv = Utils.findRequiredViewAsType(source, R.id.withdraw_bank_number_tv, "field 'mBankNumberTv'", AppCompatEditText.class);
    target.mBankNumberLl = Utils.findRequiredViewAsType(source, R.id.withdraw_bank_number_ll, "field 'mBankNumberLl'", LinearLayoutCompat.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.withdraw_user_name_et, "field 'mUserNameEt'", AppCompatEditText.class);
    target.mUserNameLl = Utils.findRequiredViewAsType(source, R.id.withdraw_user_name_ll, "field 'mUserNameLl'", LinearLayoutCompat.class);
    target.mBalanceEt = Utils.findRequiredViewAsType(source, R.id.withdraw_balance_et, "field 'mBalanceEt'", AppCompatEditText.class);
    target.mCurBalanceTv = Utils.findRequiredViewAsType(source, R.id.withdraw_cur_balance_tv, "field 'mCurBalanceTv'", AppCompatTextView.class);
    target.mAllWithdrawTv = Utils.findRequiredViewAsType(source, R.id.withdraw_all_withdraw_tv, "field 'mAllWithdrawTv'", AppCompatTextView.class);
    target.mWithdrawBtn = Utils.findRequiredViewAsType(source, R.id.withdraw_withdraw_btn, "field 'mWithdrawBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A binding can be cleared only once; the null target marks an already finished unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    // Every bound field becomes null, so the activity must not touch these views after unbinding.
    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mRecordTextView = null;
    target.mToolbar = null;
    target.mDebitCardTv = null;
    target.mDebitCardLl = null;
    target.mBankNumberTv = null;
    target.mBankNumberLl = null;
    target.mUserNameEt = null;
    target.mUserNameLl = null;
    target.mBalanceEt = null;
    target.mCurBalanceTv = null;
    target.mAllWithdrawTv = null;
    target.mWithdrawBtn = null;
  }
}
