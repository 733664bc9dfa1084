/*
 * Fades the progress view's alpha from 1 to 0 over 200 ms, then lets HideAnimatorListener hide the
 * view and notify the dismiss listener.
 */
package app.core;

import android.animation.ObjectAnimator;

public final class FadeOutRunnable implements Runnable {
    public final RetentionDialogController view;
    public final ProgressView target;

    public FadeOutRunnable(RetentionDialogController view, ProgressView target) {
        this.view = view;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Skipped when the dialog is no longer shown, so a view that is already hidden is not
        // faded again.
        if (!this.view.dialogShown) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.target, "alpha", 1.0f, 0.0f);
        animator.setDuration(200L);
        animator.addListener(new HideAnimatorListener(this.view, this.target));
        animator.start();
    }
}
