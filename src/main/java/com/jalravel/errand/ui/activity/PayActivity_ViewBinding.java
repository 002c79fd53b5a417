/*
 * Fills PayActivity's view fields by looking up each resource id under a root view and casting the
 * result to the field's type. unbind later sets the same fields back to null. Lookups happen once,
 * in the constructor, so the layout must already be inflated at that point.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.common.widget.SettingItemView;
import com.jalravel.errand.R;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. null means the bindings were already cleared.
     */
    private PayActivity activity;

    @UiThread
    public PayActivity_ViewBinding(PayActivity activity) {
        // Uses the window's decor view as the root, so the activity must have called
        // setContentView before binding.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.activity = target;

        // Each lookup is a required one: an id missing from the layout, or a view of another type,
        // makes binding fail. The quoted field name identifies which one failed.
        target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.arrive_destination_total_money_tv, "field 'mTotalMoneyTv'", AppCompatTextView.class);
        target.mStartTv = Utils.findRequiredViewAsType(source, R.id.arrive_destination_start_tv, "field 'mStartTv'", AppCompatTextView.class);
        target.mEndTv = Utils.findRequiredViewAsType(source, R.id.arrive_destination_end_tv, "field 'mEndTv'", AppCompatTextView.class);
        target.mWaitingTimeSiv = Utils.findRequiredViewAsType(source, R.id.arrive_destination_waiting_time_siv, "field 'mWaitingTimeSiv'", SettingItemView.class);
        target.mMileageSiv = Utils.findRequiredViewAsType(source, R.id.arrive_destination_mileage_siv, "field 'mMileageSiv'", SettingItemView.class);
        target.mStartAtPrice1Siv = Utils.findRequiredViewAsType(source, R.id.arrive_destination_start_at_price1_siv, "field 'mStartAtPrice1Siv'", SettingItemView.class);
        target.mOrderNumberSiv = Utils.findRequiredViewAsType(source, R.id.arrive_destination_order_number_siv, "field 'mOrderNumberSiv'", SettingItemView.class);
        target.mAmountPayableSiv = Utils.findRequiredViewAsType(source, R.id.arrive_destination_amount_payable_siv, "field 'mAmountPayableSiv'", SettingItemView.class);
        target.mOfflinePayBtn = Utils.findRequiredViewAsType(source, R.id.arrive_destination_offline_pay_btn, "field 'mOfflinePayBtn'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.activity;
        // A second unbind call throws instead of silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the reference before clearing the fields. After this, any use of the views in the
        // activity sees null.
        this.activity = null;

        target.mBackImageView = null;
        target.mTitleTextView = null;
        target.mToolbar = null;
        target.mTotalMoneyTv = null;
        target.mStartTv = null;
        target.mEndTv = null;
        target.mWaitingTimeSiv = null;
        target.mMileageSiv = null;
        target.mStartAtPrice1Siv = null;
        target.mOrderNumberSiv = null;
        target.mAmountPayableSiv = null;
        target.mOfflinePayBtn = null;
    }
}
