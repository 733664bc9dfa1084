/*
 * Shows or hides the view stored in AnimationState with an alpha fade. The running animator is
 * also kept in AnimationState, so each new request cancels the previous fade first. With no stored
 * view, isVisible reports true and animateVisibility does nothing.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewFadeAnimator implements HomeAbilityKey {
    @Override
    public final boolean isVisible() {
        View view = AnimationState.view;
        // Only GONE counts as hidden; INVISIBLE, or no view at all, reports visible.
        return !(view != null && view.getVisibility() == View.GONE);
    }

    @Override
    public final void animateVisibility(long duration, long startDelay, boolean show) {
        View view = AnimationState.view;
        if (view != null) {
            // Any fade still running is cancelled and forgotten before the new request is applied.
            ViewPropertyAnimator previousAnimator = AnimationState.animator;
            if (previousAnimator != null) {
                previousAnimator.cancel();
            }
            AnimationState.animator = null;
            // Negative durations and delays are clamped to zero.
            if (duration < 0) {
                duration = 0;
            }
            if (startDelay < 0) {
                startDelay = 0;
            }
            // With no time to animate, the view switches state at once with full alpha.
            if (duration == 0 && startDelay == 0) {
                view.setAlpha(1.0f);
                view.setVisibility(show ? View.VISIBLE : View.GONE);
                return;
            }
            if (show) {
                // A view that is not yet visible starts fully transparent, so the fade-in runs
                // from 0. An already visible view fades up from its current alpha.
                if (view.getVisibility() != View.VISIBLE) {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.VISIBLE);
                }
                // The animator is stored so that a later call can cancel it.
                ViewPropertyAnimator animator = view.animate().alpha(1.0f).setStartDelay(startDelay).setDuration(duration).setListener(new ClearAnimatorOnEnd());
                animator.start();
                AnimationState.animator = animator;
                return;
            }
            // A view that is not VISIBLE skips the fade: it is set GONE with alpha reset to 1.
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.GONE);
                view.setAlpha(1.0f);
                return;
            }
            // The cast requires the stored view to be a TabBarLayout, which the end-of-fade
            // listener receives.
            ViewPropertyAnimator animator = view.animate().alpha(0.0f).setStartDelay(startDelay).setDuration(duration).setListener(new HideViewOnEnd((TabBarLayout) view));
            animator.start();
            AnimationState.animator = animator;
        }
    }
}
