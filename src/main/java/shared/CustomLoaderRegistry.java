/*
 * Static slot; volatile, so a loader set on one thread is seen by the others.
 */
package shared;

/**
 * The native-library loader the image pipeline uses; none until Lighten's config sets one.
 */
public final class CustomLoaderRegistry {
    public static volatile CustomSoLoader customLoader;

    private CustomLoaderRegistry() {
    }
}
