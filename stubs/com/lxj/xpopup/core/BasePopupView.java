// Stand-in for XPopup 2.x (not served): a popup is a FrameLayout holding the layout of
// getImplLayoutId(); show() puts it in a plain android.app.Dialog (so ShadowDialog sees it),
// calling onCreate once and the XPopupCallback methods around showing and dismissing.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View implView;
    private boolean created;
    private boolean showing;
    private Dialog dialog;
    private Runnable dismissWithRunnable;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The layout of the popup's content; 0 when a subclass builds it in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the content is in place, before the first show. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Largest width in px (0 = no limit); the builder's maxWidth wins when set. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Fixed width in px (0 = measured). */
    protected int getPopupWidth() {
        return 0;
    }

    /** Inflates the impl layout into this view once. */
    protected void addInnerContent() {
        if (implView == null && getImplLayoutId() > 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            addView(implView);
        }
    }

    public View getPopupImplView() {
        return implView != null ? implView : (getChildCount() > 0 ? getChildAt(0) : null);
    }

    boolean isBottomPopup() {
        return false;
    }

    private PopupInfo info() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        return popupInfo;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        PopupInfo info = info();
        if (!created) {
            addInnerContent();
            created = true;
            onCreate();
            if (info.xPopupCallback != null) {
                info.xPopupCallback.onCreated(this);
            }
        }
        if (info.xPopupCallback != null) {
            info.xPopupCallback.beforeShow(this);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        Dialog d = new Dialog(getContext()) {
            @Override
            public void onBackPressed() {
                if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(BasePopupView.this)) {
                    return;
                }
                if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                    dismiss();
                }
            }
        };
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(this);
        d.setCancelable(Boolean.TRUE.equals(info.isDismissOnBackPressed));
        d.setCanceledOnTouchOutside(Boolean.TRUE.equals(info.isDismissOnTouchOutside));
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(isBottomPopup() ? Gravity.BOTTOM : Gravity.CENTER);
            window.setLayout(isBottomPopup() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (Boolean.TRUE.equals(info.hasShadowBg)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (Boolean.TRUE.equals(info.autoOpenSoftInput)) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
        d.setOnDismissListener(di -> onDialogDismissed(d));
        dialog = d;
        showing = true;
        // The dialog shows at once and dismissal below is immediate, with no enter or exit
        // animation, unlike XPopup, which runs callbacks such as onDismiss after its animations
        // finish.
        d.show();
        if (Boolean.TRUE.equals(info.autoOpenSoftInput)) {
            EditText editText = findFirstEditText(this);
            if (editText != null) {
                editText.requestFocus();
            }
        }
        onShow();
        if (info.xPopupCallback != null) {
            info.xPopupCallback.onShow(this);
        }
        return this;
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void dismiss() {
        if (!showing || dialog == null) {
            return;
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        showing = false;
        dialog.dismiss();
    }

    /** Dismisses, then runs the runnable once the popup is gone. */
    public void dismissWith(Runnable runnable) {
        if (!showing) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        dismissWithRunnable = runnable;
        dismiss();
    }

    public void delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, delay);
    }

    public void delayDismissWith(long delay, Runnable runnable) {
        handler.postDelayed(() -> dismissWith(runnable), delay);
    }

    private void onDialogDismissed(Dialog d) {
        if (d != dialog) {
            return;
        }
        dialog = null;
        showing = false;
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        Runnable r = dismissWithRunnable;
        dismissWithRunnable = null;
        if (r != null) {
            r.run();
        }
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fixed = getPopupWidth();
        int max = popupInfo != null && popupInfo.maxWidth > 0 ? popupInfo.maxWidth : getMaxWidth();
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (fixed > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY);
        } else if (max > 0 && (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || size > max)) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
