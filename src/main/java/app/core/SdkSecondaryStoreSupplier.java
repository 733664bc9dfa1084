/*
 * Wraps the OrbuSdk singleton in a new ConfigNameValue and returns its value on every call.
 * Nothing is cached in this supplier.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SdkSecondaryStoreSupplier extends Lambda implements Function0 {
    public static final SdkSecondaryStoreSupplier instance = new SdkSecondaryStoreSupplier();

    public SdkSecondaryStoreSupplier() { super(0); }

    @Override
    public final Object invoke() {
        OrbuSdk.helper.getClass();
        OrbuSdk sdk = OrbuSdk.instance;
        return new ConfigNameValue(sdk).getValue();
    }
}
