/*
 * Connects the four view fields of MyImprestActivity to its layout. The constructor looks up each
 * id under a root view, checks its type and assigns it; unbind clears them. Built from the
 * activity alone, it uses the window's decor view as that root.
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

public class MyImprestActivity_ViewBinding implements Unbinder {
  private MyImprestActivity target;

  @UiThread
  public MyImprestActivity_ViewBinding(MyImprestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyImprestActivity_ViewBinding(MyImprestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // has another type, so layout and field types must agree.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.my_imprest_tab_layout, "field 'mTabLayout'", MagicIndicator.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.my_imprest_view_pager2, "field 'mViewPager2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyImprestActivity target = this.target;
    // A second unbind throws; target is cleared first, so the binding keeps no reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mTabLayout = null;
    target.mViewPager2 = null;
  }
}
