/*
 * Callbacks for an animated drawable's lifecycle: start, stop, each rendered frame with its
 * number, and each repeat.
 */
package app.core;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

public interface AnimationListener {
    void onAnimationStart(final AnimatedDrawable2 drawable);
    void onAnimationStop(final AnimatedDrawable2 drawable);
    void onAnimationFrame(final AnimatedDrawable2 drawable,final int frameNumber);
    void onAnimationRepeat(final AnimatedDrawable2 drawable);
}
