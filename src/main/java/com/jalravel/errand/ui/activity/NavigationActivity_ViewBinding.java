/*
 * Binds NavigationActivity's map container and back icon by id to its fields when constructed, and
 * clears both fields in unbind. Lookups throw an exception if either view is missing or of another
 * type.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.errand.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Uses the window's decor view as the lookup root, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    target.mMapContainer = Utils.findRequiredViewAsType(source, R.id.navigation_map_container, "field 'mMapContainer'", FrameLayout.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.navigation_back, "field 'mBack'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapContainer = null;
    target.mBack = null;
  }
}
