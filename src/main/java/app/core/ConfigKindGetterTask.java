/*
 * Returns the generalConfigVersion field of the stored SandboxRuntime. It is read freshly on every
 * invoke; construction keeps only the runtime reference.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ConfigKindGetterTask extends Lambda implements Function0 {
    public final SandboxRuntime config;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.config.generalConfigVersion;
    }

    public ConfigKindGetterTask(SandboxRuntime sandboxRuntimeConfig) {
        super(0);
        this.config = sandboxRuntimeConfig;
    }


}
