/*
 * Zero-argument function that reads owner.extraInfo afresh on every invoke, so the result reflects
 * the field at call time; nothing is cached.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Returns the extraInfo of the given SandboxRuntime.
 */
public final class ReadExtraInfoLambda3 extends Lambda implements Function0 {
    public final SandboxRuntime owner;

    public ReadExtraInfoLambda3(SandboxRuntime owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner.extraInfo;
    }
}
