/*
 * Exposes the threshold as a Lazy that already holds -1.
 */
package X;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Preload threshold of the search page's hybrid view; a negative value turns the preload off. No
 * setting in the tree names it, so it stays off.
 */
public final class PreloadThreshold {
    /**
     * lazyOf stores a computed value, so reading it runs no initializer.
     */
    public static final Lazy<Integer> INSTANCE = LazyKt.lazyOf(-1);

    private PreloadThreshold() {
    }
}
