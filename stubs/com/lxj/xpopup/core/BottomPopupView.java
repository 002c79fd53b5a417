// Stand-in for XPopup 2.x (not served): a full-width popup shown at the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    boolean isBottomPopup() {
        return true;
    }
}
