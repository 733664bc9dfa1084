/*
 * Assembles a new SdkServiceFactory on each call from three values read through the
 * ComponentRegistry's lazy holders: the service container, the SDK context holder and the feature
 * state holder. The order of the three reads matches the order of the constructor arguments.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CompositeConfigSupplier extends Lambda implements Function0 {

    public final ComponentRegistry owner;

    public CompositeConfigSupplier(ComponentRegistry componentRegistry) {
        super(0);
        this.owner = componentRegistry;
    }

    @Override
    public final Object invoke() {
        ServiceContainer serviceContainer = (ServiceContainer) this.owner.serviceLazy.getValue();
        SdkContextHolder appHolder5 = (SdkContextHolder) this.owner.appHolderLazy.getValue();
        FeatureStateHolder stateHolder4 = (FeatureStateHolder) this.owner.stateLazy.getValue();
        return new SdkServiceFactory(serviceContainer, appHolder5, stateHolder4);
    }
}
