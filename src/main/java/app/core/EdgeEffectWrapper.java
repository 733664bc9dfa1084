/*
 * Thin wrapper around one EdgeEffect, plus static helpers that choose between the API 31 distance
 * methods and older behavior according to the platform level.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectWrapper {
    public final EdgeEffect edgeEffect;

    public EdgeEffectWrapper(Context context) {
        this.edgeEffect = new EdgeEffect(context);
    }

    public final void setSize(int width, int height) {
        this.edgeEffect.setSize(width, height);
    }

    /**
     * Returns whether the effect has finished once it is released.
     */
    public final boolean release() {
        this.edgeEffect.onRelease();
        return this.edgeEffect.isFinished();
    }

    public final void finish() {
        this.edgeEffect.finish();
    }

    public final void onPull(float totalDistance) {
        this.edgeEffect.onPull(totalDistance);
    }

    /**
     * Below API 31 it reports the whole delta as consumed, unlike the compat fallback, which
     * reports zero.
     */
    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        edgeEffect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.getDistance(edgeEffect);
        }
        // Below API 31 no distance is tracked, so zero is reported.
        return 0.0f;
    }
}
