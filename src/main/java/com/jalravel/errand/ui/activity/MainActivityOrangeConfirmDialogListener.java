/*
 * Recolors the confirm button text of a confirm popup to an orange shade as soon as the popup is
 * created.
 */
package com.jalravel.errand.ui.activity;

import android.graphics.Color;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.impl.ConfirmPopupView;

class MainActivityOrangeConfirmDialogListener extends SimpleCallback {
    final MainActivity activity;

    MainActivityOrangeConfirmDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast requires the popup to be a ConfirmPopupView; any other popup type throws
     * ClassCastException here.
     */
    @Override
    public void onCreated(BasePopupView popupView) {
        ((ConfirmPopupView) popupView).getConfirmTextView().setTextColor(Color.parseColor("#FF7D00"));
    }
}
