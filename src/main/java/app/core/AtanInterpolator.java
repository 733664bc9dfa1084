/*
 * Maps fraction f to atan(5f)/atan(5), giving 0 at 0 and 1 at 1 with a fast start; f=0.2 gives
 * about 0.57.
 */
package app.core;

import android.view.animation.Interpolator;

public final class AtanInterpolator implements Interpolator {
    public final float tension = 5.0F;
    public final double normalizer = Math.atan(5.0F);

    @Override
    public final float getInterpolation(float fraction) {
        float atanVal = (float) Math.atan(fraction * this.tension);
        return (float)(atanVal / this.normalizer);
    }
}
