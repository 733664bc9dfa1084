package app.core;

public class ConfigurableFeature implements FeatureGate {
    @Override
    public ConfigSources config() {
        return null;
    }

    @Override
    public boolean enable() {
        // Enabled only when the runtime instance is also a BitrateConfigProvider.
        return this instanceof BitrateConfigProvider;
    }
}
