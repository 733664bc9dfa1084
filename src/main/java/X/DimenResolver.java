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
}
