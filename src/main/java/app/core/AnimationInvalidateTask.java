/*
 * Runnable that unschedules the runnable held in the drawable's LILLL field and then invalidates
 * the drawable so it redraws.
 */
package app.core;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

/** Unschedules a drawable's pending callback and invalidates the drawable. */
public final class AnimationInvalidateTask implements Runnable {

    public final AnimatedDrawable2 mDrawable;

    public AnimationInvalidateTask(AnimatedDrawable2 animatedDrawable) {
        mDrawable = animatedDrawable;
    }

    @Override
    public final void run() {
        mDrawable.unscheduleSelf(mDrawable.LILLL);
        mDrawable.invalidateSelf();
    }
}
