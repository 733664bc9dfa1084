/*
 * setting is a Kotlin lazy that always yields 0. Its lambda runs at most once, on the first
 * getValue, and that one value is returned from then on.
 */
package X;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The new-user feed signal experiment: 0 turns skip tracking off. No AB client is in the build,
 * so the experiment keeps its default, 0.
 */
public final class SignalConfig {
    public static final Lazy<Integer> setting = LazyKt.lazy(() -> 0);

    private SignalConfig() {
    }
}
