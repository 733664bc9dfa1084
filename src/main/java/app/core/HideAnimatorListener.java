/*
 * Listens to the fade-out animation and, once it ends, hides the progress view, marks the
 * controller's dialog as not shown and calls its dismiss listener if one is set. The start, repeat
 * and cancel callbacks do nothing.
 */
package app.core;

import android.animation.Animator;
import android.view.View;

public final class HideAnimatorListener implements Animator.AnimatorListener {
    public final ProgressView target;
    public final RetentionDialogController view;

    public HideAnimatorListener(RetentionDialogController view, ProgressView target) {
        this.target = target;
        this.view = view;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // Android calls end after a cancel too, so a canceled fade still hides the view and clears
        // dialogShown.
        this.target.setVisibility(View.GONE);
        this.view.dialogShown = false;
        // The listener is read once into a local and null-checked, because the controller may have
        // none set.
        DismissListener dismissListener = this.view.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
    }
}
