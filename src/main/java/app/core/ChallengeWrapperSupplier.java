package app.core;

import kotlin.jvm.functions.Function0;

public final class ChallengeWrapperSupplier extends ArityFunction2 implements Function0 {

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
