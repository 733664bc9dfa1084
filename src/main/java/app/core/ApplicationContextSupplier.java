/*
 * A zero-argument Kotlin function object that reads AppHolder.application on every call, so it
 * sees an assignment made after it was built.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplicationContextSupplier extends Lambda implements Function0 {

    /**
     * The 0 passed to Lambda is the arity, matching Function0's lack of parameters.
     */
    public ApplicationContextSupplier() { super(0); }

    /**
     * Returns the application held by AppContextHolder rather than building a new object.
     */
    @Override
    public final Object invoke() { return AppHolder.application; }
}
