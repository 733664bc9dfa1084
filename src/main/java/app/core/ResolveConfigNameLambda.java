/*
 * Builds a fresh ConfigNameValue from the captured host on every invoke and returns what its
 * resolve produces; no result is kept between calls.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Resolves a [ConfigNameValue] built from the host.
 */
public final class ResolveConfigNameLambda extends Lambda implements Function0 {
    public final OrbuSdk host;

    public ResolveConfigNameLambda(OrbuSdk host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return new ConfigNameValue(this.host).resolve();
    }
}
