/*
 * Connects the bound fields of DriverNewsFragment to views in its inflated layout and later
 * releases them. The constructor looks up each view by id and casts it to the field's type. It
 * fails with the field name in the message when a view is missing or has another type. unbind
 * clears every field once and rejects a second call.
 */
package com.jalravel.errand.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalravel.errand.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DriverNewsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to detect a call after unbinding.
   */
  private DriverNewsFragment target;

  /**
   * Must run on the UI thread after inflation. source is the inflated root, and every id must be
   * present under it.
   */
  @UiThread
  public DriverNewsFragment_ViewBinding(DriverNewsFragment target, View source) {
    this.target = target;

    // Each lookup stands alone. The first missing or wrongly typed view throws, and the fields
    // after it are left unset.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAvatarIm = Utils.findRequiredViewAsType(source, R.id.news_driver_avatar_im, "field 'mAvatarIm'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.news_driver_name_tv, "field 'mNameTv'", AppCompatTextView.class);
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.news_driver_mobile_tv, "field 'mMobileTv'", AppCompatTextView.class);
    target.mUserCenterIv = Utils.findRequiredViewAsType(source, R.id.new_user_center_iv, "field 'mUserCenterIv'", AppCompatImageView.class);
    target.mDriverLocationTv = Utils.findRequiredViewAsType(source, R.id.news_driver_location_tv, "field 'mDriverLocationTv'", AppCompatTextView.class);
    target.mRefreshTv = Utils.findRequiredViewAsType(source, R.id.news_refresh_tv, "field 'mRefreshTv'", AppCompatTextView.class);
    target.newsTopLayout = Utils.findRequiredViewAsType(source, R.id.news_top_layout, "field 'newsTopLayout'", LinearLayoutCompat.class);
    target.mDriverCountTv = Utils.findRequiredViewAsType(source, R.id.new_driver_count_tv, "field 'mDriverCountTv'", AppCompatTextView.class);
    target.mDriverCountLl = Utils.findRequiredViewAsType(source, R.id.new_driver_count_ll, "field 'mDriverCountLl'", LinearLayoutCompat.class);
    target.mTodayIncomeTv = Utils.findRequiredViewAsType(source, R.id.news_today_income_tv, "field 'mTodayIncomeTv'", AppCompatTextView.class);
    target.mTodayIncomeLl = Utils.findRequiredViewAsType(source, R.id.news_today_income_ll, "field 'mTodayIncomeLl'", LinearLayoutCompat.class);
    target.mDepositAmountTv = Utils.findRequiredViewAsType(source, R.id.news_deposit_amount_tv, "field 'mDepositAmountTv'", AppCompatTextView.class);
    target.mDepositAmountLl = Utils.findRequiredViewAsType(source, R.id.news_deposit_amount_ll, "field 'mDepositAmountLl'", LinearLayoutCompat.class);
    target.newsCenterLayout = Utils.findRequiredViewAsType(source, R.id.news_center_layout, "field 'newsCenterLayout'", CardView.class);
  }

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    DriverNewsFragment target = this.target;
    // A second call throws instead of passing silently, which exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment holds no references to the views, and any later use of these
    // fields sees null.
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mAvatarIm = null;
    target.mNameTv = null;
    target.mMobileTv = null;
    target.mUserCenterIv = null;
    target.mDriverLocationTv = null;
    target.mRefreshTv = null;
    target.newsTopLayout = null;
    target.mDriverCountTv = null;
    target.mDriverCountLl = null;
    target.mTodayIncomeTv = null;
    target.mTodayIncomeLl = null;
    target.mDepositAmountTv = null;
    target.mDepositAmountLl = null;
    target.newsCenterLayout = null;
  }
}
