/*
 * Holds the SDK's shared components, each created by LazyKt.lazy around a supplier, and every
 * getter reads one lazy value and casts it to the interface type the caller expects. The last
 * three suppliers receive this registry, so building them can reach the other components. clear
 * stops crash monitoring and drops both the reporter and the global signing-key registry, leaving
 * the other lazy values in place.
 */
package app.core;

public final class ComponentRegistry implements SdkComponents {
    public final String tag = ClassRefs.kotlinClass(ComponentRegistry.class).simpleName();
    public final LazyValue5 defaults = LazyKt.lazy(DefaultValueSupplier.instance);
    public final LazyValue5 providers = LazyKt.lazy(ProviderMapSupplier.instance);
    public final LazyValue5 appContext = LazyKt.lazy(AppContextSupplier.instance);
    public final LazyValue5 stateHolder = LazyKt.lazy(StateHolderSupplier.instance);
    public final LazyValue5 services = LazyKt.lazy(new ProviderBundleSupplier(this));
    public final LazyValue5 components = LazyKt.lazy(new CompositeConfigSupplier(this));
    public final LazyValue5 checkFactory = LazyKt.lazy(new ChallengeWrapperSupplier(this));

    @Override
    public final void clear() {
        ServiceContainer serviceContainer = (ServiceContainer) this.services.getValue();
        CrashReporter crashReporter = serviceContainer.crashReporter;
        if (crashReporter != null) {
            // Monitoring stops before the reporter reference is dropped. SigningKeyRegistryHolder.current is
            // cleared as well.
            crashReporter.stopMonitoring();
        }
        // The field is nulled even when it was already null, so clear can be called more than
        // once.
        serviceContainer.crashReporter = null;
        SigningKeyRegistryHolder.current = null;
    }

    @Override
    public final SdkContextHolder getStorage() {
        return (SdkContextHolder) this.appContext.getValue();
    }

    @Override
    public final CheckFactory getCrypto() {
        return (CheckFactory) this.checkFactory.getValue();
    }

    @Override
    public final FeatureStateHolder getNetwork() {
        return (FeatureStateHolder) this.stateHolder.getValue();
    }

    @Override
    public final ServiceContainer getLogger() {
        return (ServiceContainer) this.services.getValue();
    }

    @Override
    public final SdkServiceFactory getValidator() {
        return (SdkServiceFactory) this.components.getValue();
    }
}
