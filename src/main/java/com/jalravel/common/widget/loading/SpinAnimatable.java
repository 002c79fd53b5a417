package com.jalravel.common.widget.loading;

/**
 * A view whose spinning speed can be scaled (1 is the default speed, 2 twice as fast).
 */
public interface SpinAnimatable {

    void setAnimationSpeed(float scale);
}
