/*
 * Holds a static lazy value built by MainLooperInitializer through LazyFactory in LazyMode.NONE.
 */
package app.core;

public final class MainLooperHolder {
    public static final LazyValue5 mainLooper$delegate =
            LazyFactory.lazyWithMode(LazyMode.NONE, new MainLooperInitializer());
}
