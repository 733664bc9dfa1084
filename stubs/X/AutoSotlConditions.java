// Stand-in for the one-tap login token SDK's availability check: a token can be used when a non-empty shared token is registered (no other app shares one in this build).
package X;

public final class AutoSotlConditions {
    private AutoSotlConditions() {
    }

    public static boolean isTokenAvailable() {
        for (SharedToken token : TokenRegistry.tokens) {
            if (token.token != null && !token.token.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
