/*
 * Implements IVideoCacheConfig with an empty configure, so applying it changes no cache settings.
 */
package app.core;

import com.ss.android.ugc.playerkit.cache.IVideoCacheConfig;

public final class NoopVideoCacheConfig implements IVideoCacheConfig {

    public NoopVideoCacheConfig() {
    }

    @Override // com.ss.android.ugc.playerkit.cache.IVideoCacheConfig
    public void configure() {
    }
}
