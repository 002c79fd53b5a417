/*
 * Stores an optional gravity and offsets, then builds and shows one short toast with them; each
 * call to with makes a new helper.
 */
package com.jalravel.common.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Chained short toasts: ToastHelper.with(context).setGravity(Gravity.CENTER, 0, 0).show(msg).
 */
public class ToastHelper {

    private final Context context;
    /**
     * -1 means no gravity was set, so show keeps the system's default position.
     */
    private int gravity = -1;
    private int xOffset;
    private int yOffset;

    private ToastHelper(Context context) {
        // Keeps the application context so the helper does not hold on to an activity, and falls
        // back to the given context when there is none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ToastHelper with(Context context) {
        return new ToastHelper(context);
    }

    public ToastHelper setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    /** Shows msg as a short toast; the returned toast is the one shown. */
    public Toast show(String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
        return toast;
    }
}
