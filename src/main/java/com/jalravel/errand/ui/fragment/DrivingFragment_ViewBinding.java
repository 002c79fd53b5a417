/*
 * Connects DrivingFragment's view fields to the inflated layout. The constructor looks up each id
 * in the source view and assigns the result to the matching package-visible field, and unbind
 * clears those fields again. These ids must match the fragment's @BindView annotations. Each
 * lookup throws when its id is missing or the view has another type, so a layout change that drops
 * one of these views breaks binding.
 */
package com.jalravel.errand.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.errand.R;

public class DrivingFragment_ViewBinding implements Unbinder {
  private DrivingFragment target;

  @UiThread
  public DrivingFragment_ViewBinding(DrivingFragment target, View source) {
    this.target = target;

    // The quoted field description is used only to name the field in the exception thrown when the
    // lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.driving_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mDriverCountTv = Utils.findRequiredViewAsType(source, R.id.driving_driver_count_tv, "field 'mDriverCountTv'", AppCompatTextView.class);
    target.mDriverCountLl = Utils.findRequiredViewAsType(source, R.id.driving_driver_count_ll, "field 'mDriverCountLl'", LinearLayoutCompat.class);
    target.mTodayIncomeTv = Utils.findRequiredViewAsType(source, R.id.drivings_today_income_tv, "field 'mTodayIncomeTv'", AppCompatTextView.class);
    target.mTodayIncomeLl = Utils.findRequiredViewAsType(source, R.id.drivings_today_income_ll, "field 'mTodayIncomeLl'", LinearLayoutCompat.class);
    target.mDepositAmountTv = Utils.findRequiredViewAsType(source, R.id.drivings_deposit_amount_tv, "field 'mDepositAmountTv'", AppCompatTextView.class);
    target.mDepositAmountLl = Utils.findRequiredViewAsType(source, R.id.drivings_deposit_amount_ll, "field 'mDepositAmountLl'", LinearLayoutCompat.class);
    target.mCenterLayout = Utils.findRequiredViewAsType(source, R.id.driving_center_layout, "field 'mCenterLayout'", CardView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.driving_top_layout, "field 'mTopLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrivingFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here releases the fragment from the binder, just as the lines below release
    // the views from the fragment.
    this.target = null;

    target.mRecyclerView = null;
    target.mDriverCountTv = null;
    target.mDriverCountLl = null;
    target.mTodayIncomeTv = null;
    target.mTodayIncomeLl = null;
    target.mDepositAmountTv = null;
    target.mDepositAmountLl = null;
    target.mCenterLayout = null;
    target.mTopLayout = null;
  }
}
