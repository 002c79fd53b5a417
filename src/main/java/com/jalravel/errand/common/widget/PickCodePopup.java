package com.jalravel.errand.common.widget;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.jalravel.errand.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks for the customer's pick code. Confirm with an empty field marks the field and stays open;
 * otherwise the popup closes and hands back the trimmed code. Cancel only closes it.
 */
public class PickCodePopup extends CenterPopupView {

    private final OnPopupResultListener<String> listener;

    public PickCodePopup(@NonNull Context context, OnPopupResultListener<String> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_pick_code;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText codeEditText = findViewById(R.id.popup_pick_code_et);
        findViewById(R.id.popup_pick_code_cancel_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.popup_pick_code_confirm_btn).setOnClickListener(v -> {
            String code = codeEditText.getText().toString().trim();
            if (code.isEmpty()) {
                codeEditText.setError(getContext().getString(R.string.popup_pick_code_title));
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onResult(code);
            }
        });
    }
}
