/*
 * Returns Boolean.FALSE on every invocation, acting as a constant no-argument Kotlin function for
 * a default value.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFalseProvider extends Lambda implements Function0 {
    public DefaultFalseProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
