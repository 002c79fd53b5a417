// Stand-in for XPopup 2.x (not served): the confirm popup with title, content, cancel and confirm.
// Without a bind layout its views are built in code; a bind layout must hold TextViews with the
// ids tv_title, tv_content, tv_cancel and tv_confirm (the library's contract for custom layouts).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private CharSequence title;
    private CharSequence content;
    private CharSequence cancelText;
    private CharSequence confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    public boolean isHideCancel;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;

    public ConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        addInnerContent();
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void addInnerContent() {
        if (getChildCount() > 0) {
            return;
        }
        if (bindLayoutId > 0) {
            View view = LayoutInflater.from(getContext()).inflate(bindLayoutId, this, false);
            addView(view);
            tvTitle = view.findViewById(idNamed("tv_title"));
            tvContent = view.findViewById(idNamed("tv_content"));
            tvCancel = view.findViewById(idNamed("tv_cancel"));
            tvConfirm = view.findViewById(idNamed("tv_confirm"));
            return;
        }
        // Without a bind layout this stub builds the views in code, while the library inflates its
        // own bundled confirm layout.
        Context c = getContext();
        float dp = c.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * dp);
        box.setBackground(bg);
        int pad = (int) (20 * dp);
        tvTitle = new TextView(c);
        tvTitle.setTextSize(18);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(pad, pad, pad, 0);
        box.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvContent = new TextView(c);
        tvContent.setTextSize(16);
        tvContent.setTextColor(Color.parseColor("#666666"));
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding(pad, pad / 2, pad, pad);
        box.addView(tvContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(c);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tvCancel = new TextView(c);
        tvConfirm = new TextView(c);
        for (TextView tv : new TextView[]{tvCancel, tvConfirm}) {
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad / 2, 0, pad / 2);
            buttons.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        tvCancel.setTextColor(Color.parseColor("#666666"));
        // The confirm text colour is fixed here, while the library takes it from the XPopup
        // primary colour setting.
        tvConfirm.setTextColor(Color.parseColor("#121212"));
        box.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int idNamed(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (tvTitle != null) {
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(GONE);
            } else {
                tvTitle.setText(title);
            }
        }
        if (tvContent != null) {
            if (TextUtils.isEmpty(content)) {
                tvContent.setVisibility(GONE);
            } else {
                tvContent.setText(content);
            }
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
            tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
            tvCancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            });
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) {
                tvConfirm.setText(confirmText);
            }
            tvConfirm.setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                if (popupInfo == null || Boolean.TRUE.equals(popupInfo.autoDismiss)) {
                    dismiss();
                }
            });
        }
    }

    public TextView getTitleTextView() {
        return tvTitle;
    }

    public TextView getContentTextView() {
        return tvContent;
    }

    public TextView getCancelTextView() {
        return tvCancel;
    }

    public TextView getConfirmTextView() {
        return tvConfirm;
    }
}
