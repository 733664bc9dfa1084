/*
 * Registers a new FragmentLifecycleObserver for the host on the host's lifecycle when invoked,
 * then returns Unit; invoking it twice registers two observers.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LifecycleAttachAction implements Function0 {
    public final SavedStateRegistryOwner host;

    public LifecycleAttachAction(SavedStateRegistryOwner host) {
        this.host = host;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SavedStateRegistryOwner host = this.host;
        host.getLifecycle().addObserver(new FragmentLifecycleObserver(host));
        return Unit.INSTANCE;
    }
}
