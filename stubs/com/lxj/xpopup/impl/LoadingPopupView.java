// Stand-in for XPopup 2.x (not served): the loading / toast popup with a title. Without a bind
// layout it is a progress bar and a text built in code; a bind layout shows its title in the
// TextView with the id tv_title (the library's contract for custom layouts).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private CharSequence title;
    private TextView tvTitle;

    public LoadingPopupView(@NonNull Context context, int bindLayoutId) {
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
            tvTitle = view.findViewById(getResources().getIdentifier("tv_title", "id", getContext().getPackageName()));
            return;
        }
        // Without a bind layout the library inflates its own loading layout with its own spinner
        // view; here a platform ProgressBar and a TextView on a rounded dark box built in code
        // take its place.
        Context c = getContext();
        float dp = c.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(10 * dp);
        box.setBackground(bg);
        box.addView(new ProgressBar(c));
        tvTitle = new TextView(c);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setGravity(Gravity.CENTER);
        box.addView(tvTitle);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        applyTitle();
        return this;
    }

    public CharSequence getTitle() {
        return title;
    }

    private void applyTitle() {
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        applyTitle();
    }
}
