package app.core;

import kotlin.jvm.functions.Function0;

public final class ServiceSupplier extends ArityFunction2 implements Function0 {

    public ServiceSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reads the client experiment values for the shared app each time it is invoked.
        return ExperimentPrefs.getClientExperimentInts(ExperimentRuntime.app);
    }
}
