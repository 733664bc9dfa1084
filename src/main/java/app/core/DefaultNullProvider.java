/*
 * Returns null on every invocation, acting as a no-argument Kotlin function that yields no value
 * at all.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultNullProvider extends Lambda implements Function0 {
    public DefaultNullProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return null;
    }
}
