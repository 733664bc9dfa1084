/*
 * Bridges network state to ProgressManager's animator: losing the network pauses the simulated
 * progress and regaining it resumes it.
 */
package app.core;

import android.animation.ValueAnimator;

/**
 * Holds ProgressManager's simulated progress while the network is gone and lets it run on once
 * the network is back.
 */
public final class AnimationProgressListener implements NetworkStateListener {
    public final ProgressManager progressManager;

    public AnimationProgressListener(ProgressManager progressManager) {
        this.progressManager = progressManager;
    }

    /** The network is lost. */
    @Override
    public void onResume() {
        ValueAnimator animator = progressManager.animator;
        // A null animator, or one not running, is left alone, so a loss before the progress starts
        // does nothing.
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    /** The network is back. */
    @Override
    public void onPause() {
        ValueAnimator animator = progressManager.animator;
        // Only a paused animator is resumed, so a recovery without an earlier loss does nothing.
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }
}
