/*
 * Returns the application currently held by AppContextManager, read at call time rather than at
 * construction.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullValueSupplier extends Lambda implements Function0 {
    public NullValueSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AppContextManager.application;
    }
}
