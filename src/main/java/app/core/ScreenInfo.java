/*
 * Computes the screen width in dp once, at class initialization, as width over display density
 * rounded to nearest.
 */
package app.core;

public final class ScreenInfo {
    public static int screenWidthDp;

    /** True when screen width is at most 640dp. */
    public static final boolean isCompact;

    static {
        if (screenWidthDp == 0) {
            // Example: 1080 at density 2.75 gives 392.7 + 0.5, truncated to 393.
            screenWidthDp = (int) (
                    ScreenSize.getScreenWidth()
                            / (double) AppContextManager.application.getResources()
                            .getDisplayMetrics().density
                            + 0.5f);
        }
        // Fixed here, so later changes to screenWidthDp do not update it.
        isCompact = screenWidthDp <= 640;
    }
}
