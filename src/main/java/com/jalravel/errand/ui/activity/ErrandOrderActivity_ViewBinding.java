/*
 * Fills the four @BindView fields of ErrandOrderActivity by looking each view up by id under a
 * root view and casting it, and nulls them again on unbind.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.errand.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ErrandOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ErrandOrderActivity target;

  @UiThread
  public ErrandOrderActivity_ViewBinding(ErrandOrderActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrandOrderActivity_ViewBinding(ErrandOrderActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here, not later as a null
    // field.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.my_order_tab_layout, "field 'mTabLayout'", MagicIndicator.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.my_order_view_pager2, "field 'mViewPager2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrandOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mTabLayout = null;
    target.mViewPager2 = null;
  }
}
