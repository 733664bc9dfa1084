/*
 * Config provider that takes the base config, sets the host provider from ApmHost on it and
 * applies it before returning it.
 */
package app.core;

public final class ApmHostConfigProvider extends BaseConfigProvider {
    @Override
    public final ApmConfig getConfig() {
        ApmConfig apmConfig = super.getConfig();
        // A host provider is attached and applied only when the base class returns a config; null
        // passes through unchanged.
        if (apmConfig != null) {
            apmConfig.setHostProvider(ApmHost.getHostProvider());
            apmConfig.apply();
        }
        return apmConfig;
    }
}
