/*
 * Zero-argument function built from three fields that are fixed at construction: a preset value, a
 * function reference and an argument for it. Callers get the preset value as-is, and the
 * referenced function runs only while that value is null.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FallbackInvoker extends Lambda<Object> implements Function0<Object> {
    public final Object value;
    public final FunctionRef<Object, Object> factoryRef;
    public final Object argument;

    public FallbackInvoker(Object value, FunctionRef<Object, Object> factoryRef, Object argument) {
        super(0);
        this.value = value;
        this.factoryRef = factoryRef;
        this.argument = argument;
    }

    // Returns the given value, or computes one from the argument when it is null
    @Override
    public final Object invoke() {
        Object obj = this.value;
        // The factory runs again on every invoke while value is null, because no result is cached.
        // A null that the factory returns is passed through.
        return obj == null ? this.factoryRef.function.invoke(this.argument) : obj;
    }
}
