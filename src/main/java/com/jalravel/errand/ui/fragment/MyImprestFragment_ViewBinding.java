/*
 * Assigns the fragment's refresh-layout and list fields from the inflated view by resource id, and
 * sets them back to null on unbind.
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

public class MyImprestFragment_ViewBinding implements Unbinder {
    private MyImprestFragment target;

    @UiThread
    public MyImprestFragment_ViewBinding(MyImprestFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that message.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_imprest_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_imprest_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyImprestFragment target = this.target;
        // The target is cleared first, so a second unbind always throws, and afterwards the
        // fragment's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
