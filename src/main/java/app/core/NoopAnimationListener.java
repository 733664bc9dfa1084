/*
 * Implements AnimationListener with empty bodies for start, stop, frame and repeat, so it can be
 * passed wherever a listener is required but no reaction is wanted.
 */
package app.core;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

public class NoopAnimationListener implements AnimationListener {

    @Override
    public void onAnimationStart(AnimatedDrawable2 drawable) {
    }

    @Override
    public void onAnimationStop(AnimatedDrawable2 drawable) {
    }

    @Override
    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
    }

    @Override
    public void onAnimationRepeat(AnimatedDrawable2 drawable) {
    }
}
