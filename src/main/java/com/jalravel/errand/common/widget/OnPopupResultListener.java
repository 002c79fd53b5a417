package com.jalravel.errand.common.widget;

/**
 * What the app's popups hand back when the user confirms (a status label, a pick code, ...).
 */
public interface OnPopupResultListener<T> {

    void onResult(T result);
}
