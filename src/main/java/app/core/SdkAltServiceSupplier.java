/*
 * Shared supplier that returns the alternate service from the components of the store held by
 * ConfigHolder7. The lookup is repeated on every call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SdkAltServiceSupplier extends Lambda implements Function0 {
    public static final SdkAltServiceSupplier instance = new SdkAltServiceSupplier();

    public SdkAltServiceSupplier() { super(0); }

    @Override
    public final Object invoke() {
        return ConfigHolder7.INSTANCE.getStore().getComponents().getAltService();
    }
}
