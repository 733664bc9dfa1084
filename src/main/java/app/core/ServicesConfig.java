package app.core;

/**
 * The app's service configuration AppServices hands out (its lighten and cache parts are read by
 * LightenConfigFlag / PlayerCacheUrlHook, which are still out).
 */
public final class ServicesConfig {
}
