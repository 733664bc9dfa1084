/*
 * A Kotlin zero-argument function object whose invoke returns
 * ExperimentPrefs.getClientExperimentInts for ExperimentRuntime.app as a plain Object.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClientExperimentIntsSupplier extends Lambda implements Function0 {

    public ClientExperimentIntsSupplier() {
        // The 0 passed to Lambda is the function's arity, which matches Function0.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reads the client experiment values for the shared app each time it is invoked.
        return ExperimentPrefs.getClientExperimentInts(ExperimentRuntime.app);
    }
}
