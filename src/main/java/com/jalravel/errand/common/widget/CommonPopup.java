package com.jalravel.errand.common.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalravel.errand.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks "确认<status>？" for one step of an errand order (for example "已到店"). Confirm closes the
 * popup and hands the status back; cancel only closes it.
 */
public class CommonPopup extends CenterPopupView {

    private final String status;
    private final OnPopupResultListener<String> listener;

    public CommonPopup(@NonNull Context context, String status, OnPopupResultListener<String> listener) {
        super(context);
        this.status = status;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_common;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView contentView = findViewById(R.id.popup_common_content_tv);
        contentView.setText(getContext().getString(R.string.popup_common_message, status == null ? "" : status));
        findViewById(R.id.popup_common_cancel_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.popup_common_confirm_btn).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onResult(status);
            }
        });
    }
}
