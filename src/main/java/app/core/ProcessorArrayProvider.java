package app.core;

import kotlin.jvm.functions.Function0;

public final class ProcessorArrayProvider extends ArityFunction2<EventRule[]> implements Function0<EventRule[]> {
    public ProcessorArrayProvider() {
        super(0);
    }

    @Override
    public final EventRule[] invoke() {
        // Each call returns a new array holding the shared processor instances in this fixed
        // order.
        return new EventRule[]{StartupProcessor.INSTANCE, ColdStartProcessor.INSTANCE, ShutdownProcessor.INSTANCE, LaunchProcessor.INSTANCE, BootProcessor.INSTANCE};
    }
}
