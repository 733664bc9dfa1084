/*
 * Asks the host for its active context at invoke time, wraps it in a new RequestIdValue and
 * returns that object's resolve result; nothing is cached.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Resolves a [RequestIdValue] built from the host's active context.
 */
public final class ResolveRequestIdLambda extends Lambda implements Function0 {
    public final OrbuSdk host;

    public ResolveRequestIdLambda(OrbuSdk host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return new RequestIdValue(this.host.getActiveContext()).resolve();
    }
}
