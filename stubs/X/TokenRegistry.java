// Stand-in for the one-tap login token SDK's token registry: the shared tokens the app registered (the SDK is not in this build).
package X;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TokenRegistry {
    public static final List<SharedToken> tokens = new CopyOnWriteArrayList<>();

    private TokenRegistry() {
    }

    public static void register(SharedToken token) {
        if (!tokens.contains(token)) {
            tokens.add(token);
        }
    }
}
