/*
 * Binds the view fields of RechargeActivity to views found by id and clears them again on unbind.
 * ButterKnife.bind(activity) finds this class by the target's class name plus _ViewBinding and
 * constructs it, so the fields and ids here must match the @BindView annotations. Each lookup is
 * required: a missing view, or one of the wrong type, throws, and the quoted field text appears in
 * that error.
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

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // The window's decor view is the root, so any view in the activity's whole hierarchy can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id under source and casts it to the given
        // class. The shared title bar ids supply the back image, the title and the right-hand
        // record text.
        target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
        target.mRecordTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_right_text_view, "field 'mRecordTextView'", AppCompatTextView.class);
        target.mBalanceEt = Utils.findRequiredViewAsType(source, R.id.withdraw_balance_et, "field 'mBalanceEt'", AppCompatEditText.class);
        target.mOweImprestTv = Utils.findRequiredViewAsType(source, R.id.recharge_owe_imprest_tv, "field 'mOweImprestTv'", AppCompatTextView.class);
        target.mOweImprestMoneyTv = Utils.findRequiredViewAsType(source, R.id.recharge_owe_imprest_money_tv, "field 'mOweImprestMoneyTv'", AppCompatTextView.class);
        target.mOweImprestMoneyLL = Utils.findRequiredViewAsType(source, R.id.recharge_owe_imprest_money_ll, "field 'mOweImprestMoneyLL'", LinearLayoutCompat.class);
        target.mMyBalanceTv = Utils.findRequiredViewAsType(source, R.id.recharge_my_balance_tv, "field 'mMyBalanceTv'", AppCompatTextView.class);
        target.mConfirmRechargeBtn = Utils.findRequiredViewAsType(source, R.id.recharge_confirm_recharge_btn, "field 'mConfirmRechargeBtn'", AppCompatButton.class);
        target.mWXSPRechargeBtn = Utils.findRequiredViewAsType(source, R.id.recharge_wx_small_program_recharge_btn, "field 'mWXSPRechargeBtn'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the bound views.
        target.mBackImageView = null;
        target.mTitleTextView = null;
        target.mRecordTextView = null;
        target.mBalanceEt = null;
        target.mOweImprestTv = null;
        target.mOweImprestMoneyTv = null;
        target.mOweImprestMoneyLL = null;
        target.mMyBalanceTv = null;
        target.mConfirmRechargeBtn = null;
        target.mWXSPRechargeBtn = null;
    }
}
