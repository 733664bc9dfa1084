/*
 * INSTANCE is a Kotlin lazy over the constant 0. The first getValue computes it, and every later
 * read returns the same 0.
 */
package X;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The Jato boost config of JatoInitTask (bit 2: boost CPU and GPU at start). The first commit names
 * no settings key for it, so it keeps its default, 0.
 */
public final class JatoConfig {
    public static final Lazy<Integer> INSTANCE = LazyKt.lazy(() -> 0);

    private JatoConfig() {
    }
}
