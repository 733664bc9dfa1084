/*
 * Tracks the end of one progress animation run for ProgressManager. A new instance is attached to
 * each animator, so the canceled flag covers only that run.
 */
package app.core;

import android.animation.Animator;

public final class ProgressAnimatorListener implements Animator.AnimatorListener {
    public boolean canceled;
    public final ProgressManager progressManager;

    public ProgressAnimatorListener(ProgressManager progressManager) {
        this.progressManager = progressManager;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // An end event from an older animator, one that start or reset has since replaced, leaves
        // the manager alone.
        if (this.progressManager.animator != animation) {
            return;
        }
        this.progressManager.animator = null;
        this.progressManager.running = false;
        // A canceled run ends without forcing progress to 1, so the fraction of 0 that reset sets
        // stays in place.
        if (!this.canceled) {
            this.progressManager.fraction = 1.0f;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        this.canceled = true;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }
}
