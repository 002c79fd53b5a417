/*
 * Turns a spinner image in 30-degree steps while the view is attached: attaching sets running and
 * posts a task that advances the angle, redraws and reposts itself, and onDraw rotates the canvas
 * by that angle about the centre before the image draws.
 */
package com.jalravel.common.widget.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalravel.common.R;

public class SpinView extends AppCompatImageView implements SpinAnimatable {
    private boolean running;
    private int frameDelay;
    private float angle;
    private Runnable rotateTask;

    public SpinView(Context context) {
        super(context);
        init();
    }

    public SpinView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        setImageResource(R.mipmap.kprogresshud_spinner);
        // 1000/12 is 83.33 ms, cut to 83 by the cast, so twelve 30-degree steps make about one
        // turn per second.
        frameDelay = (int) (1000f / 12f);
        rotateTask = new Runnable() {
            @Override
            public void run() {
                angle += 30;
                // Wraps at a full turn: 330 plus 30 gives 360, which becomes 0.
                angle = angle < 360 ? angle : angle - 360;
                invalidate();
                if (running) {
                    postDelayed(this, frameDelay);
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        post(rotateTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flag stops the task from reposting after its next run.
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
    }

    @Override
    public void setAnimationSpeed(float scale) {
        // The delay is 83 ms divided by the scale: 2 gives 41 ms per step, and 0.5 gives 166.
        frameDelay = (int) (83.0F / scale);
    }
}
