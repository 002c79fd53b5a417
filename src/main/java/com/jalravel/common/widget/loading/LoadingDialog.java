/*
 * Wraps an Android Dialog around a vertical panel built in code. The constructor makes the rounded
 * translucent panel and the hidden label, puts the panel in a title-less dialog with a
 * transparent, undimmed window, and then calls setStyle so a spinner sits on top. The setters
 * return this for chaining, and show and dismiss check isShowing first, so repeated calls do
 * nothing. The Context given to create is used for the views, the dialog and the dp conversion.
 */
package com.jalravel.common.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravel.common.R;

/**
 * A modal progress dialog: a SpinView on a dark rounded panel with an optional label under it.
 * Built with create(context), configured with the chained setters, then show() / dismiss().
 */
public class LoadingDialog {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout panel;
    private final TextView labelView;
    private View indicator;

    private LoadingDialog(Context context) {
        this.context = context;
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = dp(20);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth(dp(100));
        panel.setMinimumHeight(dp(100));
        GradientDrawable background = new GradientDrawable();
        // An alpha of B0 makes the black panel mostly opaque, so the screen behind shows through
        // faintly.
        background.setColor(Color.parseColor("#B0000000"));
        background.setCornerRadius(dp(10));
        panel.setBackground(background);

        labelView = new TextView(context);
        labelView.setId(R.id.loading_dialog_label);
        labelView.setTextColor(Color.WHITE);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Hidden until setLabel gives non-empty text, so a dialog without a label shows only the
        // spinner.
        labelView.setVisibility(View.GONE);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = dp(8);
        panel.addView(labelView, labelParams);

        dialog = new Dialog(context);
        // Must be requested before setContentView, or the Dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // No dimming, so the screen behind stays unchanged around the panel.
            window.setDimAmount(0f);
        }
        setStyle(Style.SPIN_INDETERMINATE);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    /** Puts the indicator for style above the label. */
    public LoadingDialog setStyle(Style style) {
        // Removing the old indicator first keeps a single spinner when setStyle is called again,
        // as BaseActivity does right after create.
        if (indicator != null) {
            panel.removeView(indicator);
        }
        SpinView spinView = new SpinView(context);
        spinView.setId(R.id.loading_dialog_spin);
        indicator = spinView;
        // Index 0 puts the spinner above the label, which was added earlier.
        panel.addView(indicator, 0, new LinearLayout.LayoutParams(dp(40), dp(40)));
        return this;
    }

    /** Sets the label; an empty label hides the text line. */
    public LoadingDialog setLabel(String label) {
        labelView.setText(label);
        // A null label counts as empty and also hides the line.
        labelView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Whether back and touches outside close the dialog. */
    public LoadingDialog setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        dialog.setCanceledOnTouchOutside(cancellable);
        return this;
    }

    public LoadingDialog show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
