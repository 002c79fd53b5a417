/*
 * Binds MainActivity's six view fields, namely the tab indicator, start-order button and layout,
 * animation layout, and two text views, to views in its layout and clears them on unbind. The
 * constructors fill the fields and unbind nulls them, so views can be used only between those two
 * calls.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.errand.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the window's decor view, which requires MainActivity to have set its content
        // view before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // A missing id or a view of another type makes findRequiredViewAsType throw, so layout and
        // field types must stay in step.
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.main_tabs, "field 'mTabs'", MagicIndicator.class);
        target.mStartOrderButton = Utils.findRequiredViewAsType(source, R.id.main_start_order_button, "field 'mStartOrderButton'", AppCompatButton.class);
        target.mCreateOrderOrOrderCenterHomeTv = Utils.findRequiredViewAsType(source, R.id.main_create_order_or_order_center_home_tv, "field 'mCreateOrderOrOrderCenterHomeTv'", AppCompatTextView.class);
        target.mEndOrderTv = Utils.findRequiredViewAsType(source, R.id.main_end_order_tv, "field 'mEndOrderTv'", AppCompatTextView.class);
        target.mStartOrderLl = Utils.findRequiredViewAsType(source, R.id.main_start_order_ll, "field 'mStartOrderLl'", LinearLayoutCompat.class);
        target.mStartOrderAnimationLl = Utils.findRequiredViewAsType(source, R.id.main_start_order_animation_ll, "field 'mStartOrderAnimationLl'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws here instead of touching
        // the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field keeps the activity from referring to its views after unbind.
        target.mTabs = null;
        target.mStartOrderButton = null;
        target.mCreateOrderOrOrderCenterHomeTv = null;
        target.mEndOrderTv = null;
        target.mStartOrderLl = null;
        target.mStartOrderAnimationLl = null;
    }
}
