/*
 * Shared supplier that fetches the SDK service from the component set of ConfigHolder7's store on
 * every call. Nothing is cached here.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SdkServiceSupplier extends Lambda implements Function0 {
    public static final SdkServiceSupplier instance = new SdkServiceSupplier();

    public SdkServiceSupplier() { super(0); }

    @Override
    public final Object invoke() {
        return ConfigHolder7.INSTANCE.getStore().getComponents().getSdkService();
    }
}
