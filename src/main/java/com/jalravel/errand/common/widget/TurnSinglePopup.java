package com.jalravel.errand.common.widget;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.jalravel.errand.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Confirms handing an errand order over to another rider (转单), with an optional reason. Confirm
 * closes the popup and hands back the trimmed reason (possibly empty); cancel only closes it.
 */
public class TurnSinglePopup extends CenterPopupView {

    private final OnPopupResultListener<String> listener;

    public TurnSinglePopup(@NonNull Context context, OnPopupResultListener<String> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_turn_single;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText reasonEditText = findViewById(R.id.popup_turn_single_reason_et);
        findViewById(R.id.popup_turn_single_cancel_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.popup_turn_single_confirm_btn).setOnClickListener(v -> {
            String reason = reasonEditText.getText().toString().trim();
            dismiss();
            if (listener != null) {
                listener.onResult(reason);
            }
        });
    }
}
