package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Wraps the host's application context in an [AppContextValue] and returns
 * its lazily computed cache value.
 */
public final class LoadContextCacheLambda extends Lambda implements Function0 {
    public final OrbuSdk host;

    public LoadContextCacheLambda(OrbuSdk host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new AppContextValue, so its lazy cache is not shared between calls.
        return new AppContextValue(this.host.getAppContext()).cache.getValue();
    }
}
