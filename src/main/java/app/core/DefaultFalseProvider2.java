/*
 * Supplies a constant Boolean.FALSE whenever invoked, for use where a no-argument Kotlin function
 * is expected.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFalseProvider2 extends Lambda implements Function0 {
    public DefaultFalseProvider2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
