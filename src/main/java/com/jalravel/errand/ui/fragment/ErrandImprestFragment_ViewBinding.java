/*
 * Fills the two ButterKnife-bound view fields of ErrandImprestFragment from the inflated layout,
 * and clears them again on unbind.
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

public class ErrandImprestFragment_ViewBinding implements Unbinder {
  private ErrandImprestFragment target;

  /**
   * Looks up each view by id in source and casts it to the field's type. A missing or mistyped
   * view fails here with an exception naming the field, so the layout ids must match.
   */
  @UiThread
  public ErrandImprestFragment_ViewBinding(ErrandImprestFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_imprest_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_imprest_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Nulls target before clearing the fields, so a second call hits the null check and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ErrandImprestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
