/*
 * Carries no data: the call itself is the signal, and since it comes after every layout, handlers
 * must tolerate repeats.
 */
package app.core;

/**
 * Told by the feed pager each time it has laid out its pages (common.FeedViewPager.resumeCallback):
 * the pager is ready, so a selection parked before it was can be applied (FeedResumeListener).
 */
public interface FeedResumeCallback {
    void onPendingLoad();
}
