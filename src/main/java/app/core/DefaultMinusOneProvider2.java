/*
 * Supplies a constant boxed -1 whenever invoked, for use where a no-argument Kotlin function
 * producing a value is expected.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultMinusOneProvider2 extends Lambda implements Function0 {
    public DefaultMinusOneProvider2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return -1;
    }
}
