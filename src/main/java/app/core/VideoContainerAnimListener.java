/*
 * On each ValueAnimator frame, logs the animated value when debugging is on, then calls
 * updateLayout followed by refresh on the container, so the container follows the animation frame
 * by frame.
 */
package app.core;

import android.animation.ValueAnimator;

public final class VideoContainerAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final VideoContainerLayout container;

    public VideoContainerAnimListener(VideoContainerLayout container) {
        this.container = container;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (DebugFlags.enabled) {
            DebugFlags.log("VideoContainerLayout", "onAnimationUpdate: " + valueAnimator.getAnimatedValue());
        }
        this.container.updateLayout();
        this.container.refresh();
    }
}
