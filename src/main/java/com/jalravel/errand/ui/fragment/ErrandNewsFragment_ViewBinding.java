/*
 * Fills the fragment's bound view fields from its inflated layout and clears them again. The
 * constructor looks up each id under the given root view with Utils.findRequiredViewAsType, which
 * requires the view to exist and have the given type, and passes the quoted field name for its
 * error message. unbind drops the fragment reference first and then sets every field to null, and
 * it can succeed only once.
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

public class ErrandNewsFragment_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null marks bindings that are already cleared.
     */
    private ErrandNewsFragment fragment;

    @UiThread
    public ErrandNewsFragment_ViewBinding(ErrandNewsFragment fragment, View view) {
        this.fragment = fragment;
        fragment.mSmartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.news_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.news_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mAvatarIm = Utils.findRequiredViewAsType(view, R.id.news_driver_avatar_im, "field 'mAvatarIm'", CircleImageView.class);
        fragment.mNameTv = Utils.findRequiredViewAsType(view, R.id.news_driver_name_tv, "field 'mNameTv'", AppCompatTextView.class);
        fragment.mMobileTv = Utils.findRequiredViewAsType(view, R.id.news_driver_mobile_tv, "field 'mMobileTv'", AppCompatTextView.class);
        fragment.mUserCenterIv = Utils.findRequiredViewAsType(view, R.id.new_user_center_iv, "field 'mUserCenterIv'", AppCompatImageView.class);
        fragment.mDriverLocationTv = Utils.findRequiredViewAsType(view, R.id.news_driver_location_tv, "field 'mDriverLocationTv'", AppCompatTextView.class);
        fragment.mRefreshTv = Utils.findRequiredViewAsType(view, R.id.news_refresh_tv, "field 'mRefreshTv'", AppCompatTextView.class);
        fragment.newsTopLayout = Utils.findRequiredViewAsType(view, R.id.news_top_layout, "field 'newsTopLayout'", LinearLayoutCompat.class);
        fragment.mDriverCountTv = Utils.findRequiredViewAsType(view, R.id.new_driver_count_tv, "field 'mDriverCountTv'", AppCompatTextView.class);
        fragment.mDriverCountTitleTv = Utils.findRequiredViewAsType(view, R.id.driver_errand_news_count_title_tv, "field 'mDriverCountTitleTv'", AppCompatTextView.class);
        fragment.mDriverCountLl = Utils.findRequiredViewAsType(view, R.id.new_driver_count_ll, "field 'mDriverCountLl'", LinearLayoutCompat.class);
        fragment.mTodayIncomeTv = Utils.findRequiredViewAsType(view, R.id.news_today_income_tv, "field 'mTodayIncomeTv'", AppCompatTextView.class);
        fragment.mTodayIncomeLl = Utils.findRequiredViewAsType(view, R.id.news_today_income_ll, "field 'mTodayIncomeLl'", LinearLayoutCompat.class);
        fragment.mDepositAmountTv = Utils.findRequiredViewAsType(view, R.id.news_deposit_amount_tv, "field 'mDepositAmountTv'", AppCompatTextView.class);
        fragment.mDepositAmountLl = Utils.findRequiredViewAsType(view, R.id.news_deposit_amount_ll, "field 'mDepositAmountLl'", LinearLayoutCompat.class);
        // newsCenterLayout is a CardView, while the *_ll fields are LinearLayoutCompat; changing a
        // view type in the layout must be matched here and in the field type.
        fragment.newsCenterLayout = Utils.findRequiredViewAsType(view, R.id.news_center_layout, "field 'newsCenterLayout'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrandNewsFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        // After this point, any fragment code that touches these fields, such as showNewsList
        // writing to mSmartRefreshLayout, reads null.
        fragment.mSmartRefreshLayout = null;
        fragment.mRecyclerView = null;
        fragment.mAvatarIm = null;
        fragment.mNameTv = null;
        fragment.mMobileTv = null;
        fragment.mUserCenterIv = null;
        fragment.mDriverLocationTv = null;
        fragment.mRefreshTv = null;
        fragment.newsTopLayout = null;
        fragment.mDriverCountTv = null;
        fragment.mDriverCountTitleTv = null;
        fragment.mDriverCountLl = null;
        fragment.mTodayIncomeTv = null;
        fragment.mTodayIncomeLl = null;
        fragment.mDepositAmountTv = null;
        fragment.mDepositAmountLl = null;
        fragment.newsCenterLayout = null;
    }
}
