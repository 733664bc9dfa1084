/*
 * Returns the boxed Integer 10 on every invocation, acting as a constant default behind a
 * no-argument function.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultTenProvider extends Lambda implements Function0 {
    public DefaultTenProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return 10;
    }
}
