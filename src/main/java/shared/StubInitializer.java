/*
 * No-op Function0: invoke does no work and always returns Unit.INSTANCE.
 */
package shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The initializer of the lazy a power list stub makes at construction; nothing reads its value. */
public final class StubInitializer implements Function0<Unit> {
    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
