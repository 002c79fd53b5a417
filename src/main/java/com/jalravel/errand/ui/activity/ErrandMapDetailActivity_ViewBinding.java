/*
 * Connects the order-detail views of ErrandMapDetailActivity, including the labels, map view,
 * close icon and grab button, to its fields, and releases them in unbind(). Construction has to
 * run after the layout is inflated, and unbind() works once and throws if repeated.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jalravel.errand.R;

public class ErrandMapDetailActivity_ViewBinding implements Unbinder {
  private ErrandMapDetailActivity target;

  @UiThread
  public ErrandMapDetailActivity_ViewBinding(ErrandMapDetailActivity target) {
    // Uses the window decor view as the search root, so every id must be somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrandMapDetailActivity_ViewBinding(ErrandMapDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of a different class throws during binding
    // instead of leaving the field null.
    target.mOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.errand_map_detail_order_type_tv, "field 'mOrderTypeTv'", AppCompatTextView.class);
    target.mCategoryTypeNameTv = Utils.findRequiredViewAsType(source, R.id.errand_map_detail_category_type_name_tv, "field 'mCategoryTypeNameTv'", AppCompatTextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.errand_map_detail_money_tv, "field 'mMoneyTv'", AppCompatTextView.class);
    // The map view is bound like any other view. Its pause, resume and destroy calls remain the
    // activity's job.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.errand_map_detail_map_view, "field 'mMapView'", MapView.class);
    target.mGoodsErrandTypeTv = Utils.findRequiredViewAsType(source, R.id.errand_map_detail_goods_errand_type_tv, "field 'mGoodsErrandTypeTv'", AppCompatTextView.class);
    target.mOrderFromTypeTv = Utils.findRequiredViewAsType(source, R.id.errand_map_detail_order_from_type_tv, "field 'mOrderFromTypeTv'", AppCompatTextView.class);
    target.mGrabSingleBtn = Utils.findRequiredViewAsType(source, R.id.errand_map_detail_grab_single_btn, "field 'mGrabSingleBtn'", AppCompatButton.class);
    target.errandMapDetailCloseIv = Utils.findRequiredViewAsType(source, R.id.errand_map_detail_close_iv, "field 'errandMapDetailCloseIv'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrandMapDetailActivity target = this.target;
    // Clearing target first makes a repeated call throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTypeTv = null;
    target.mCategoryTypeNameTv = null;
    target.mMoneyTv = null;
    // After unbinding, mMapView is null in the activity, a state its location receiver checks
    // before touching the map.
    target.mMapView = null;
    target.mGoodsErrandTypeTv = null;
    target.mOrderFromTypeTv = null;
    target.mGrabSingleBtn = null;
    target.errandMapDetailCloseIv = null;
  }
}
