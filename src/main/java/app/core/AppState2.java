package app.core;

/**
 * State of the mini app's start: whether its loading has finished.
 */
public final class AppState2 {
    public static final AppState2 instance = new AppState2();

    public volatile boolean loadingFinished;

    public final void onLoadingFinished() {
        loadingFinished = true;
    }
}
