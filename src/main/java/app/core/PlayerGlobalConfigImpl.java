/*
 * Gives the player kit a fixed global configuration: the application context from
 * AppContextManager and the TT engine type. Caching, HTTP/2 and CDN are switched on, while
 * preload, debug, hardware and soft decode, HLS and low memory are switched off. Speed, cache size
 * and buffer size are -1, retries, preload count and log level are 0, and init, reset and release
 * do nothing.
 */
package app.core;

import android.content.Context;

import com.ss.android.ugc.playerkit.model.PlayerGlobalConfig;

public final class PlayerGlobalConfigImpl implements PlayerGlobalConfig {
    @Override
    public final Context getContext() {
        return AppContextManager.application;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isPreload() {
        return false;
    }

    @Override
    public final void init() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final boolean isUseCache() {
        return true;
    }

    @Override
    public final void release() {
    }

    @Override
    public final PlayerSourceInfo getSourceInfo(String key) {
        // Null for every key, so callers must handle a missing source info.
        return null;
    }

    /**
     * getCdnHost and getUserAgent return an empty string, while getAppKey returns null. Only the latter needs a
     * null check.
     */
    @Override
    public final String getCdnHost() {
        return "";
    }

    @Override
    public final String getAppKey() {
        return null;
    }

    @Override
    public final boolean isDebug() {
        return false;
    }

    @Override
    public final float getSpeed() {
        // Negative, like getCacheSize and getBufferSize, so callers that use these values directly
        // get -1 rather than a rate or size.
        return -1.0f;
    }

    @Override
    public final boolean isDebugMode() {
        return false;
    }

    @Override
    public final boolean isHttp2() {
        return true;
    }

    @Override
    public final int getCacheSize() {
        return -1;
    }

    @Override
    public final boolean isCdnEnabled() {
        return true;
    }

    @Override
    public final String getUserAgent() {
        return "";
    }

    @Override
    public final boolean isHardwareDecode() {
        return false;
    }

    @Override
    public final int getBufferSize() {
        return -1;
    }

    @Override
    public final int getLogLevel() {
        return 0;
    }

    @Override
    public final PlayerEngineType getPlayerType() {
        // A fixed engine type; SimPlayerConfigImpl.LCC fills its option tables only for TT-family
        // engine types, and this one is among them.
        return PlayerEngineType.TT;
    }

    @Override
    public final int getRetryCount() {
        return 0;
    }

    @Override
    public final int getTimeout() {
        return 1;
    }

    @Override
    public final int getPreloadCount() {
        return 0;
    }

    @Override
    public final boolean isSoftDecode() {
        return false;
    }

    @Override
    public final boolean isHls() {
        return false;
    }

    @Override
    public final boolean isLowMemory() {
        return false;
    }
}
