package shared;

/**
 * Lighten's settings of the image pipeline's network fetcher (LightenConfig.getCacheSettings).
 */
public class CacheSettings {
}
