/*
 * The lazy value is computed once, on first access, and every later read returns that same value.
 */
package X;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The music-collect endpoint experiment (1 = use /lite/v2/user/music/collect/v1/). No file names its setting key,
 * so its control value applies: 0.
 */
public final class MusicCollectExperiment {
    public static final Lazy<Integer> lazyValue = LazyKt.lazy(() -> 0);

    private MusicCollectExperiment() {
    }
}
