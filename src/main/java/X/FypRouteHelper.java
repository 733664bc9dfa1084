/*
 * Static gate that always answers false, so callers stay on the default feed endpoint.
 */
package X;

/**
 * Whether the For You feed request goes to the lite FYP endpoint (/lite/v2/feed/fyp/) instead of /aweme/v1/feed/.
 * No file names the experiment's setting key, so its control value applies: off.
 */
public final class FypRouteHelper {
    private FypRouteHelper() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
