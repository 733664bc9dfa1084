/*
 * Function0 that returns the SDK version from the container's appHolder info as a string. It is
 * read and converted on each invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class RuntimeInfoStringProvider extends Lambda implements Function0 {
    public final ServiceContainer sdk;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.sdk.appHolder.getInfo().sdkVersion.toString();
    }

    public RuntimeInfoStringProvider(ServiceContainer serviceContainer) {
        super(0);
        this.sdk = serviceContainer;
    }


}
