package com.jalravel.errand.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalravel.errand.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * A titled message with a confirm button labelled buttonText (the default "确定" when empty) and,
 * when showCancel is true, a cancel button as well. Confirm closes the popup and hands back true;
 * cancel only closes it.
 */
public class PromptPopup extends CenterPopupView {

    private final String buttonText;
    private final String message;
    private final boolean showCancel;
    private final OnPopupResultListener<Boolean> listener;

    public PromptPopup(@NonNull Context context, String buttonText, String message, boolean showCancel,
                       OnPopupResultListener<Boolean> listener) {
        super(context);
        this.buttonText = buttonText;
        this.message = message;
        this.showCancel = showCancel;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_prompt;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView messageView = findViewById(R.id.popup_prompt_message_tv);
        messageView.setText(message);
        Button confirmButton = findViewById(R.id.popup_prompt_confirm_btn);
        if (!TextUtils.isEmpty(buttonText)) {
            confirmButton.setText(buttonText);
        }
        Button cancelButton = findViewById(R.id.popup_prompt_cancel_btn);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onResult(Boolean.TRUE);
            }
        });
    }
}
