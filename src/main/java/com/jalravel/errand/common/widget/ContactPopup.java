package com.jalravel.errand.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalravel.errand.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The phone numbers of an errand order. With single, only firstPhone is offered; otherwise
 * firstPhone is the start address's contact and secondPhone the end address's. Tapping a number
 * closes the popup and calls it (CALL_PHONE is granted before the popup opens; without it the
 * dialer opens instead). Empty numbers are not shown.
 */
public class ContactPopup extends CenterPopupView {

    private final boolean single;
    private final String firstPhone;
    private final String secondPhone;

    public ContactPopup(@NonNull Context context, boolean single, String firstPhone, String secondPhone) {
        super(context);
        this.single = single;
        this.firstPhone = firstPhone;
        this.secondPhone = secondPhone;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_contact;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView firstView = findViewById(R.id.popup_contact_first_tv);
        TextView secondView = findViewById(R.id.popup_contact_second_tv);
        bind(firstView, single ? R.string.popup_contact_single : R.string.popup_contact_start, firstPhone);
        bind(secondView, R.string.popup_contact_end, single ? null : secondPhone);
        findViewById(R.id.popup_contact_cancel_btn).setOnClickListener(v -> dismiss());
    }

    private void bind(TextView view, int format, String phone) {
        if (TextUtils.isEmpty(phone)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(getContext().getString(format, phone));
        view.setOnClickListener(v -> {
            dismiss();
            call(phone);
        });
    }

    private void call(String phone) {
        Context context = getContext();
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (SecurityException e) {
            Intent dial = new Intent(Intent.ACTION_DIAL, uri);
            if (!(context instanceof Activity)) {
                dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(dial);
        }
    }
}
