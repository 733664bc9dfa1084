/*
 * Builds a new CheckFactory on each call from the ServiceContainer that the ComponentRegistry
 * exposes through serviceLazy. ProviderBundleSupplier and CompositeConfigSupplier read the same
 * registry.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChallengeWrapperSupplier extends Lambda implements Function0 {

    public final ComponentRegistry owner;

    public ChallengeWrapperSupplier(ComponentRegistry componentRegistry) {
        super(0);
        this.owner = componentRegistry;
    }

    @Override
    public final Object invoke() {
        ServiceContainer serviceContainer = (ServiceContainer) this.owner.serviceLazy.getValue();
        return new CheckFactory(serviceContainer);
    }
}
