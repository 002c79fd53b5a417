/*
 * Binds the withdraw screen's widgets to ErrandWithdrawActivity's fields and clears them again.
 * The constructor looks up each field's view by resource id in the source view and assigns it to
 * the activity. The activity may therefore use those fields only after construction and before
 * unbind. unbind nulls every field and drops the link to the activity, and a second call is
 * rejected.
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

public class ErrandWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ErrandWithdrawActivity target;

  @UiThread
  public ErrandWithdrawActivity_ViewBinding(ErrandWithdrawActivity target) {
    // With no explicit source, the window's decor view is searched, so the content view must
    // already be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrandWithdrawActivity_ViewBinding(ErrandWithdrawActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. It fails with the quoted
    // field name in its message if the id is missing or the type differs, and one failure stops
    // the whole binding.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mRecordTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_right_text_view, "field 'mRecordTextView'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDebitCardTv = Utils.findRequiredViewAsType(source, R.id.withdraw_debit_card_tv, "field 'mDebitCardTv'", AppCompatTextView.class);
    target.mDebitCardLl = Utils.findRequiredViewAsType(source, R.id.withdraw_debit_card_ll, "field 'mDebitCardLl'", LinearLayoutCompat.class);
    // mBankNumberTv is bound as AppCompatEditText, so the layout's view with this id must be
    // editable even though the field name ends in Tv.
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
    ErrandWithdrawActivity target = this.target;
    // The field is cleared just below, so a repeated call finds null here and throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any use of these fields by the activity hits null, so nothing may
    // touch them once unbind has run.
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
