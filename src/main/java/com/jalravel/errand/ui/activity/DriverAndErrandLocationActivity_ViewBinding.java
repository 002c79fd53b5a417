/*
 * Binds the location screen's back image and title text into the activity, and clears them on
 * unbind. The one-argument constructor roots the lookups at the window's decor view. Each lookup
 * throws, naming the field, when the id is missing or the view has another class. unbind may run
 * only once: it takes the target, nulls the stored reference, then clears both fields.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.errand.R;

/**
 * 司机/跑腿员位置界面
 */
public class DriverAndErrandLocationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to reject a second call.
   */
  private DriverAndErrandLocationActivity target;

  @UiThread
  public DriverAndErrandLocationActivity_ViewBinding(DriverAndErrandLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverAndErrandLocationActivity_ViewBinding(DriverAndErrandLocationActivity target,
      View source) {
    this.target = target;

    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverAndErrandLocationActivity target = this.target;
    // A second call to unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageView = null;
    target.mTitleTextView = null;
  }
}
