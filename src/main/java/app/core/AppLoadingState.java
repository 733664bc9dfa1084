/*
 * One-way flag: onLoadingFinished sets it true and nothing here resets it; volatile makes the
 * change visible across threads.
 */
package app.core;

/**
 * State of the mini app's start: whether its loading has finished.
 */
public final class AppLoadingState {
    public static final AppLoadingState instance = new AppLoadingState();

    public volatile boolean loadingFinished;

    public final void onLoadingFinished() {
        loadingFinished = true;
    }
}
