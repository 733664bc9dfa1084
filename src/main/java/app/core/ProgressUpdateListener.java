/*
 * Maps each animator frame onto the range from the run's start fraction up to 1. It stores the
 * result in ProgressManager.fraction and passes it to every registered listener.
 */
package app.core;

import android.animation.ValueAnimator;

import java.util.Iterator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float startFraction;
    public final ProgressManager progressManager;

    public ProgressUpdateListener(float startFraction, ProgressManager progressManager) {
        this.startFraction = startFraction;
        this.progressManager = progressManager;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator it) {
        ProgressManager progressManager;
        float f = 1;
        // Animates from the start fraction up to 1
        float newFraction = this.startFraction + ((f - this.startFraction) * it.getAnimatedFraction());
        this.progressManager.fraction = newFraction;
        progressManager = this.progressManager;
        // Iterating the copy-on-write list walks a snapshot, so listeners added during the loop
        // are not called this frame.
        Iterator<FractionProgressListener> iterator = progressManager.listeners.iterator();
        while (iterator.hasNext()) {
            FractionProgressListener listener = iterator.next();
            listener.onProgress(newFraction);
        }
    }
}
