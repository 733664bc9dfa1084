/*
 * When the animation ends, sets the tab bar GONE, resets alpha to 1 so it is opaque the next time
 * it is made visible, and clears AnimationState.animator.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideViewOnEnd extends AnimatorListenerAdapter {
    public final TabBarLayout view;

    public HideViewOnEnd(TabBarLayout view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator anim) {
        this.view.setVisibility(View.GONE);
        this.view.setAlpha(1.0f);
        AnimationState.animator = null;
    }
}
