/*
 * Fills the fragment's refresh-layout and recycler-view fields by id from the inflated view, and
 * throws if either view is missing or has the wrong type. unbind later sets both fields to null.
 */
package com.jalravel.errand.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalravel.errand.R;

public class ErrandListenFragment_ViewBinding implements Unbinder {
  private ErrandListenFragment target;

  @UiThread
  public ErrandListenFragment_ViewBinding(ErrandListenFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.errand_listen_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.errand_listen_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrandListenFragment target = this.target;
    // unbind works only once: the first call nulls target, so any later call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
