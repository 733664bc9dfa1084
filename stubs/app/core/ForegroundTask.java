// Stand-in for ByteDance's region SDK foreground post: applies the app's foreground state on the main looper.
package app.core;

public final class ForegroundTask implements Runnable {
    public final boolean isBackground;

    public ForegroundTask(boolean isBackground) {
        this.isBackground = isBackground;
    }

    @Override
    public void run() {
        RegionSdkBootstrap.onForegroundChanged(isBackground);
    }
}
