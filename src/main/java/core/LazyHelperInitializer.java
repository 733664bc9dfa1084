/*
 * A static holder with no instances; init takes no arguments and returns immediately without
 * touching any state.
 */
package core;

/**
 * The detail page's lazy helper (FeedDetailFragment.lazyHelper). Nothing in the first commit reads
 * that helper and no file shows what it sets up, so its initialisation does nothing.
 */
public final class LazyHelperInitializer {
    private LazyHelperInitializer() {
    }

    public static void init() {
    }
}
