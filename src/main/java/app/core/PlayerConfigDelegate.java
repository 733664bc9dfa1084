/*
 * Each getter that calls ensureDelegate first tries to obtain an injected PlayerGlobalConfig from
 * InjectedConfigManager, caches it in delegate and forwards the call to it; while the lookup
 * yields null, the answer comes from a local PlayerGlobalConfigImpl instead. Once delegate is
 * non-null, ensureDelegate stops querying, so a config injected later does not replace the cached
 * one. The lifecycle methods init, reset and release do nothing and leave delegate untouched.
 */
package app.core;

import android.content.Context;

import com.ss.android.ugc.playerkit.injector.InjectedConfigManager;
import com.ss.android.ugc.playerkit.model.PlayerGlobalConfig;

/**
 * Forwards settings to the injected {@link PlayerGlobalConfig}, falling back to
 * defaults while none is injected.
 */
public final class PlayerConfigDelegate implements PlayerGlobalConfig {

    /**
     * Shared instance; the lazily cached delegate lives on each object, so code using INSTANCE
     * shares one lookup result.
     */
    public static final PlayerConfigDelegate INSTANCE = new PlayerConfigDelegate();
    /**
     * Defaults used for every forwarded call made while delegate is still null.
     */
    public final PlayerGlobalConfigImpl fallback = new PlayerGlobalConfigImpl();
    /**
     * Null until InjectedConfigManager returns a config; public and mutable, so assigning it
     * directly bypasses the lookup in ensureDelegate.
     */
    public PlayerGlobalConfig delegate;

    /**
     * No lookup happens here; resolving the injected config waits for the first getter that calls
     * ensureDelegate.
     */
    @Override
    public void init() {
    }

    @Override
    public boolean isEnabled() {
        // Example: if nothing is injected yet, getConfig returns null, delegate stays null and the
        // fallback's value is returned; the next call queries again.
        ensureDelegate();
        if (delegate != null) return delegate.isEnabled();
        return fallback.isEnabled();
    }

    @Override
    public boolean isPreload() {
        ensureDelegate();
        if (delegate != null) return delegate.isPreload();
        return fallback.isPreload();
    }

    @Override
    public int getCacheSize() {
        ensureDelegate();
        if (delegate != null) return delegate.getCacheSize();
        return fallback.getCacheSize();
    }

    @Override
    public int getBufferSize() {
        ensureDelegate();
        if (delegate != null) return delegate.getBufferSize();
        return fallback.getBufferSize();
    }

    @Override
    public float getSpeed() {
        if (delegate != null) return delegate.getSpeed();
        return fallback.getSpeed();
    }

    @Override
    public String getCdnHost() {
        ensureDelegate();
        if (delegate != null) return delegate.getCdnHost();
        return fallback.getCdnHost();
    }

    @Override
    public int getLogLevel() {
        ensureDelegate();
        if (delegate != null) return delegate.getLogLevel();
        return fallback.getLogLevel();
    }

    @Override
    public int getRetryCount() {
        ensureDelegate();
        if (delegate != null) return delegate.getRetryCount();
        return fallback.getRetryCount();
    }

    @Override
    public int getTimeout() {
        ensureDelegate();
        if (delegate != null) return delegate.getTimeout();
        return fallback.getTimeout();
    }

    @Override
    public int getPreloadCount() {
        ensureDelegate();
        if (delegate != null) return delegate.getPreloadCount();
        return fallback.getPreloadCount();
    }

    @Override
    public boolean isUseCache() {
        ensureDelegate();
        if (delegate != null) return delegate.isUseCache();
        return fallback.isUseCache();
    }

    @Override
    public boolean isDebug() {
        ensureDelegate();
        if (delegate != null) return delegate.isDebug();
        return fallback.isDebug();
    }

    @Override
    public boolean isDebugMode() {
        ensureDelegate();
        if (delegate != null) return delegate.isDebugMode();
        return fallback.isDebugMode();
    }

    @Override
    public boolean isHttp2() {
        ensureDelegate();
        if (delegate != null) return delegate.isHttp2();
        return fallback.isHttp2();
    }

    @Override
    public boolean isCdnEnabled() {
        ensureDelegate();
        if (delegate != null) return delegate.isCdnEnabled();
        return fallback.isCdnEnabled();
    }

    @Override
    public boolean isHardwareDecode() {
        ensureDelegate();
        if (delegate != null) return delegate.isHardwareDecode();
        return fallback.isHardwareDecode();
    }

    @Override
    public boolean isSoftDecode() {
        ensureDelegate();
        if (delegate != null) return delegate.isSoftDecode();
        return fallback.isSoftDecode();
    }

    @Override
    public boolean isHls() {
        ensureDelegate();
        if (delegate != null) return delegate.isHls();
        return fallback.isHls();
    }

    @Override
    public boolean isLowMemory() {
        ensureDelegate();
        if (delegate != null) return delegate.isLowMemory();
        return fallback.isLowMemory();
    }

    @Override
    public PlayerEngineType getPlayerType() {
        ensureDelegate();
        if (delegate != null) return delegate.getPlayerType();
        return fallback.getPlayerType();
    }

    /**
     * Does nothing; delegate is not cleared, so a cached injected config survives a reset.
     */
    @Override
    public void reset() {
    }

    @Override
    public void release() {
    }

    @Override
    public Context getContext() {
        ensureDelegate();
        if (delegate != null) return delegate.getContext();
        return fallback.getContext();
    }

    @Override
    public String getAppKey() {
        ensureDelegate();
        if (delegate != null) return delegate.getAppKey();
        return fallback.getAppKey();
    }

    @Override
    public String getUserAgent() {
        ensureDelegate();
        if (delegate != null) return delegate.getUserAgent();
        return fallback.getUserAgent();
    }

    /**
     * An exception from either source is printed and swallowed and the caller receives null, so a
     * null result can mean either a failure or a null answer.
     */
    @Override
    public PlayerSourceInfo getSourceInfo(String url) {
        ensureDelegate();
        try {
            if (delegate != null) return delegate.getSourceInfo(url);
            return fallback.getSourceInfo(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Queries InjectedConfigManager only while delegate is null; a null result leaves the field
     * null, so the query repeats on each later call until a config is injected.
     */
    public final void ensureDelegate() {
        if (delegate == null) {
            delegate = InjectedConfigManager.getConfig(PlayerGlobalConfig.class);
        }
    }
}
