/*
 * Function0 that returns the orbuHash field of its SandboxRuntime. The field is read on each
 * invoke, not captured when the object is built.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ConfigFlagsGetter extends Lambda implements Function0 {
    public final SandboxRuntime config;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.config.orbuHash;
    }

    public ConfigFlagsGetter(SandboxRuntime sandboxRuntimeConfig) {
        super(0);
        this.config = sandboxRuntimeConfig;
    }


}
