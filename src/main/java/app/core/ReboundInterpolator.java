/*
 * Gives the animation framework a fixed curve from progress to output value.
 */
package app.core;

import android.view.animation.Interpolator;

/**
 * Eases back to rest with one small overshoot and rebound, for the install bar's nudge.
 */
public final class ReboundInterpolator implements Interpolator {
    /**
     * 0 maps to 0, 0.4 maps to about 1.09 at the overshoot, and 1 maps to 1.
     */
    @Override
    public float getInterpolation(float input) {
        // A damped cosine: passes the end value once, then settles on it.
        return (float) (1.0 - Math.exp(-6.0 * input) * Math.cos(2.5 * Math.PI * input));
    }
}
