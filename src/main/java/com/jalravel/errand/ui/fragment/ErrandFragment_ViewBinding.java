/*
 * Binds ErrandFragment's tab strip and pager fields to the views with matching ids, throwing when
 * either is missing or has another type. unbind clears both fields. A second unbind throws because
 * target is already null.
 */
package com.jalravel.errand.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.errand.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ErrandFragment_ViewBinding implements Unbinder {
  private ErrandFragment target;

  @UiThread
  public ErrandFragment_ViewBinding(ErrandFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.errand_tab_layout, "field 'mTabLayout'", MagicIndicator.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.errand_tab_view_pager2, "field 'mViewPager2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager2 = null;
  }
}
