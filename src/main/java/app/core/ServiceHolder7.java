/*
 * Holds a static lazy value produced by ServiceInitializer through LazyFactory.lazy.
 */
package app.core;

public final class ServiceHolder7 {
    public static final LazyValue service$delegate = LazyFactory.lazy(new ServiceInitializer());
}
