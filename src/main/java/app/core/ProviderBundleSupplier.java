/*
 * Constructs a new ServiceContainer on each call from the registry's SDK context holder, feature
 * state holder and configuration token. Each of the three is obtained through its own lazy holder
 * on the ComponentRegistry.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderBundleSupplier extends Lambda implements Function0 {

    public final ComponentRegistry owner;

    public ProviderBundleSupplier(ComponentRegistry componentRegistry) {
        super(0);
        this.owner = componentRegistry;
    }

    @Override
    public final Object invoke() {
        SdkContextHolder appHolder5 = (SdkContextHolder) this.owner.appHolderLazy.getValue();
        FeatureStateHolder stateHolder4 = (FeatureStateHolder) this.owner.stateLazy.getValue();
        ConfigToken configToken = (ConfigToken) this.owner.tokenLazy.getValue();
        return new ServiceContainer(appHolder5, stateHolder4, configToken);
    }
}
