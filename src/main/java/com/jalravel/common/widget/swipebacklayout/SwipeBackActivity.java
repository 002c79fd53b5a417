package com.jalravel.common.widget.swipebacklayout;

import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * iOS-style swipe back: a horizontal drag that starts at the left edge and crosses a third of the
 * window width finishes the activity. Screens that must not be left that way turn it off with
 * setSwipeBackEnable(false).
 */
public class SwipeBackActivity extends AppCompatActivity {

    /** Width of the left edge strip, in dp, where a swipe must start. */
    private static final int EDGE_DP = 24;

    private boolean swipeBackEnable = true;

    private boolean tracking;

    private float downX;

    private float downY;

    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
        if (!enable) {
            tracking = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    float edge = EDGE_DP * getResources().getDisplayMetrics().density;
                    tracking = ev.getX() <= edge;
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (tracking) {
                        tracking = false;
                        float dx = ev.getX() - downX;
                        float dy = Math.abs(ev.getY() - downY);
                        int width = getWindow().getDecorView().getWidth();
                        if (width > 0 && dx > width / 3f && dx > dy) {
                            finish();
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
