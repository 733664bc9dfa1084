/*
 * resolve widens an int to a float with no density applied, while dpToPx multiplies by the system
 * display density.
 */
package X;

/**
 * A size in dp as a float.
 */
public final class DimenResolver {
    private DimenResolver() {
    }

    public static float resolve(int dp) {
        return dp;
    }

    /** A size in dp as pixels on this display. */
    public static float dpToPx(double dp) {
        return (float) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }
}
