/*
 * Silent logger; one INSTANCE is shared because the object holds no state.
 */
package app.core;

/**
 * Preload logger used when the preload config gives none; logs nothing.
 */
public final class DefaultPreloadLogger implements PreloadLogger {
    public static final DefaultPreloadLogger INSTANCE = new DefaultPreloadLogger();
}
