/*
 * Subclass that only adds the cache settings it was constructed with; all behaviour comes from its
 * superclass.
 */
package shared;

import com.facebook.net.f;

/**
 * The image pipeline's network fetcher under Lighten's fetcher settings.
 */
public final class ProducerMemoryTrimmer extends f {
    public final CacheSettings cacheSettings;

    public ProducerMemoryTrimmer(CacheSettings cacheSettings) {
        this.cacheSettings = cacheSettings;
    }
}
