/*
 * Loader settings object with no overrides, shared through one static INSTANCE.
 */
package app.core;

/**
 * Loader settings used when the preload config gives none.
 */
public final class DefaultLoaderConfig implements LoaderConfig {
    public static final DefaultLoaderConfig INSTANCE = new DefaultLoaderConfig();
}
