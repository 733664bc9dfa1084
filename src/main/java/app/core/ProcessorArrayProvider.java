/*
 * Zero-argument function that returns a new array on every call, holding five EventRule instances
 * in this order: StartupProcessor, ColdStartProcessor, ShutdownProcessor, LaunchProcessor,
 * BootProcessor.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProcessorArrayProvider extends Lambda<EventRule[]> implements Function0<EventRule[]> {
    public ProcessorArrayProvider() {
        super(0);
    }

    @Override
    public final EventRule[] invoke() {
        return new EventRule[]{StartupProcessor.INSTANCE, ColdStartProcessor.INSTANCE, ShutdownProcessor.INSTANCE, LaunchProcessor.INSTANCE, BootProcessor.INSTANCE};
    }
}
