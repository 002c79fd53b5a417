/*
 * Binds the order-creation screen's views into the activity's fields and clears them again. The
 * one-argument constructor uses the window's decor view as the root and passes it to the
 * two-argument constructor. That constructor looks up each id with Utils.findRequiredViewAsType,
 * which throws when a view is missing or is not of the given class. unbind may run only once after
 * construction: it drops the target reference first, then nulls every field the constructor set.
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

/**
 * 创建订单
 */
public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here is how unbind detects that it is
   * being called a second time.
   */
  private CreateOrderActivity target;

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    // Rooting the lookups at the decor view lets them reach every view in the window, including
    // the title bar views outside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target, View source) {
    // The target is stored before the lookups, so unbind can later clear exactly this activity's
    // fields.
    this.target = target;

    // The quoted text only names the field in the exception raised when the id is missing or the
    // view has another class.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCarNumberEt = Utils.findRequiredViewAsType(source, R.id.create_order_car_number_et, "field 'mCarNumberEt'", AppCompatEditText.class);
    target.mOCRImageView = Utils.findRequiredViewAsType(source, R.id.create_order_ocr_image_view, "field 'mOCRImageView'", AppCompatImageView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.create_order_name_et, "field 'mNameEt'", AppCompatEditText.class);
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.create_order_mobile_et, "field 'mMobileEt'", AppCompatEditText.class);
    target.mStartTv = Utils.findRequiredViewAsType(source, R.id.create_order_select_start_tv, "field 'mStartTv'", AppCompatTextView.class);
    target.mStartLl = Utils.findRequiredViewAsType(source, R.id.create_order_select_start_ll, "field 'mStartLl'", LinearLayoutCompat.class);
    target.mEndTv = Utils.findRequiredViewAsType(source, R.id.create_order_select_end_tv, "field 'mEndTv'", AppCompatTextView.class);
    target.mEndLl = Utils.findRequiredViewAsType(source, R.id.create_order_select_end_ll, "field 'mEndLl'", LinearLayoutCompat.class);
    target.mCreateOrderBtn = Utils.findRequiredViewAsType(source, R.id.confirm_create_order_btn, "field 'mCreateOrderBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderActivity target = this.target;
    // A repeated unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of its layout.
    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mToolbar = null;
    target.mCarNumberEt = null;
    target.mOCRImageView = null;
    target.mNameEt = null;
    target.mMobileEt = null;
    target.mStartTv = null;
    target.mStartLl = null;
    target.mEndTv = null;
    target.mEndLl = null;
    target.mCreateOrderBtn = null;
  }
}
