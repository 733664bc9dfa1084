/*
 * Returns the string passed at construction on every call, unchanged and possibly null, as a
 * no-argument Kotlin function.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StringSupplier extends Lambda implements Function0 {

    public final String owner;

    public StringSupplier(String owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner;
    }
}
