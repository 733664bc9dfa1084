/*
 * Function0 that returns the appVersion field of its SandboxRuntime. The field is read on every
 * invoke, not captured when the object is constructed.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ConfigValueGetter extends Lambda implements Function0 {
    public final SandboxRuntime config;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.config.appVersion;
    }

    public ConfigValueGetter(SandboxRuntime sandboxRuntimeConfig) {
        super(0);
        this.config = sandboxRuntimeConfig;
    }


}
