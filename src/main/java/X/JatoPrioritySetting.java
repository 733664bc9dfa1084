/*
 * setting is a Kotlin lazy over the constant 0. It is computed on the first getValue, and every
 * read after that returns the same 0.
 */
package X;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The thread priority the AB common response is handled at (0 = leave the priority alone). The
 * first commit names no settings key for it, so it keeps its default, 0.
 */
public final class JatoPrioritySetting {
    public static final Lazy<Integer> setting = LazyKt.lazy(() -> 0);

    private JatoPrioritySetting() {
    }
}
