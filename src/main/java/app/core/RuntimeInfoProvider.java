/*
 * Stateless Function0 that fetches the runtime info from the dependencies of the global
 * AppContainer store. It looks the store up again on every call.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class RuntimeInfoProvider extends Lambda implements Function0 {
    public static final RuntimeInfoProvider INSTANCE = new RuntimeInfoProvider();

    public RuntimeInfoProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AppContainer.INSTANCE.getStore().getDependencies().getRuntimeInfo();
    }


}
