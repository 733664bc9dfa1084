/*
 * A process-wide singleton fed by the app's background and foreground callbacks. The volatile flag
 * lets player threads read the latest value without locking.
 */
package X;

import app.core.AppBackgroundListener;

/**
 * Whether the app is in the background, as the player sees it.
 */
public final class BackgroundStateManager implements AppBackgroundListener {
    private static final BackgroundStateManager INSTANCE = new BackgroundStateManager();
    /**
     * Starts as true, so the app counts as backgrounded until the first onForeground call.
     */
    public volatile boolean appBackground = true;

    public static BackgroundStateManager getInstance() {
        return INSTANCE;
    }

    public void setAppBackground(boolean background) {
        appBackground = background;
    }

    @Override
    public void onBackground() {
        setAppBackground(true);
    }

    @Override
    public void onForeground() {
        setAppBackground(false);
    }
}
