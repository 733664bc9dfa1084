/*
 * Function0 that returns the app's version name. AppInfoUtils reads it from the context held by
 * the container's appHolder, and it is looked up again on each invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class EncodedPayloadProvider extends Lambda implements Function0 {
    public final ServiceContainer sdk;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AppInfoUtils.getVersionName(this.sdk.appHolder.getContext());
    }

    public EncodedPayloadProvider(ServiceContainer serviceContainer) {
        super(0);
        this.sdk = serviceContainer;
    }


}
