/*
 * Each invoke reads AppServices.INSTANCE.delegate afresh and returns its get(), so nothing is
 * cached here.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ConfigSupplier2 extends Lambda implements Function0 {
    public ConfigSupplier2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AppServices.INSTANCE.delegate.get();
    }
}
