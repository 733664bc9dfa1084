/*
 * Clears the shared AnimationState.animator reference when an animation ends; the view is left
 * untouched.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ClearAnimatorOnEnd extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationEnd(Animator anim) {
        AnimationState.animator = null;
    }
}
