/*
 * Wraps an end callback: when an animation finishes, it first starts the feed load timer in
 * VideoLoadingTracker, then calls the wrapped callback.
 */
package app.core;

public final class TrackingCallback implements AnimationEndCallback {
    public final AnimationEndCallback delegate;

    public TrackingCallback(AnimationEndCallback animationEndCallback) {
        this.delegate = animationEndCallback;
    }

    @Override
    public void onFinished() {
        VideoLoadingTracker.startLoading(VideoLoadingTracker.feedLoadTimer);
        this.delegate.onFinished();
    }
}
