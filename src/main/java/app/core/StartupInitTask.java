/*
 * Calls ExperimentConfig.init() and returns Unit, so that init can run wherever a no-argument
 * Kotlin function is accepted.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartupInitTask extends Lambda implements Function0 {
    public StartupInitTask() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ExperimentConfig.init();
        return Unit.INSTANCE;
    }
}
